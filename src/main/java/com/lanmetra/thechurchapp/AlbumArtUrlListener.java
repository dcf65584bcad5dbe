/*
 * SAX end-of-text callback that URL-decodes the albumArtUrl element's body, parses it into a URL
 * and stores it on the AudioTrack being deserialized.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;
import java.net.URLDecoder;

final class AlbumArtUrlListener implements EndTextElementListener 
{
    final AudioTrack track;
    
    AlbumArtUrlListener(AudioTrack track) {
	this.track = track;
    }
    
    @Override
    public void end(String body) {
	// If decoding or parsing throws, the exception is ignored and albumArtUrl keeps whatever value
	// it had before.
	try {
	    URL albumArtUrl = TextParser.parseUrl("AudioTrack", URLDecoder.decode(body));
	    track.albumArtUrl = albumArtUrl; 
	} catch (Exception e) { }
    }
}
