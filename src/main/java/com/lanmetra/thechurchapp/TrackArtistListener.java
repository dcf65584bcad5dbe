/*
 * Sets the shared track's artist from an artist element's text, passed through
 * TextParser.parseName before the song end listener copies the track.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TrackArtistListener implements EndTextElementListener {
	final AudioParser parser;
	final AudioTrack track;
	
	TrackArtistListener(AudioParser parser, AudioTrack track) {
		this.parser = parser;
		this.track = track;
	}
	
	@Override
	public void end(String body) {
		track.artist = TextParser.parseName("AudioParser", body);
	}
}
