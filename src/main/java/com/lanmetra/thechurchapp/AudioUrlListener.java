/*
 * SAX end-of-text callback that URL-decodes the audioUrl element's body, parses it into a URL and
 * stores it as the track's audioUrl, which AudioTrackDownloadManager uses as the key.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;
import java.net.URLDecoder;

final class AudioUrlListener implements EndTextElementListener 
{
    final AudioTrack track;
    
    AudioUrlListener(AudioTrack track) {
	this.track = track;
    }
    
    @Override
    public void end(String body) {
	// If decoding or parsing throws, the exception is ignored and audioUrl keeps its prior value.
	try {
	    URL audioUrl = TextParser.parseUrl("AudioTrack", URLDecoder.decode(body));
	    track.audioUrl = audioUrl; 
	} catch (Exception e) { }
    }
}
