/*
 * Sets the track's downloadable flag from the decoded element text. Boolean.parseBoolean gives
 * true only for "true" in any letter case, so any other text, including an empty body, gives
 * false.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import java.net.URLDecoder;

final class DownloadableListener implements EndTextElementListener 
{
    final AudioTrack track;
    
    DownloadableListener(AudioTrack track) {
	this.track = track;
    }
    
    @Override
    public void end (String body) {		
	Boolean downloadable = Boolean.parseBoolean(URLDecoder.decode(body));
	track.downloadable = downloadable;
    }
}
