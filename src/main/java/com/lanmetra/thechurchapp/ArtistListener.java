/*
 * Sets the track's artist to the URL-decoded text of the artist element when the SAX parse reaches
 * that element's end.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import java.net.URLDecoder;

final class ArtistListener implements EndTextElementListener 
{
    final AudioTrack track;
    
    ArtistListener(AudioTrack track) {
	this.track = track;
    }
    
    @Override
    public void end(String body) {
	track.artist = URLDecoder.decode(body);
    }
}
