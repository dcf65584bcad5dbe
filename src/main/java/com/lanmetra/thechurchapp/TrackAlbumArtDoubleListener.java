/*
 * Stores the URL parsed from the namespaced albumart element into the shared track, replacing any
 * albumart value already set for that song.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TrackAlbumArtDoubleListener implements EndTextElementListener {
	final AudioParser parser;
	final AudioTrack track;
	
	TrackAlbumArtDoubleListener(AudioParser parser, AudioTrack track) {
		this.parser = parser;
		this.track = track;
	}
	
	@Override
	public void end(String body) {
		track.albumArtUrl = TextParser.parseUrl("AudioParser", body);
	}
}
