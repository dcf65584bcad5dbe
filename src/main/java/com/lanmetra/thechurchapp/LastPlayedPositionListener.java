/*
 * Restores lastPlayedPosition from the decoded element text. Integer.parseInt throws
 * NumberFormatException on empty or non-numeric text, which makes AudioTrack.deserialize return
 * null.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import java.net.URLDecoder;

final class LastPlayedPositionListener implements EndTextElementListener 
{
    final AudioTrack track;
    
    LastPlayedPositionListener(AudioTrack track) {
	this.track = track;
    }
    
    @Override
    public void end (String body) {		
	track.lastPlayedPosition = Integer.parseInt(URLDecoder.decode(body));
    }
}
