/*
 * Stores the URL parsed from a plain albumart element into the shared track's albumArtUrl, the
 * field the namespaced listener also writes.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TrackAlbumArtListener implements EndTextElementListener {
	final AudioParser parser;
	final AudioTrack track;
	
	TrackAlbumArtListener(AudioParser parser, AudioTrack track) {
		this.parser = parser;
		this.track = track;
	}
	
	@Override
	public void end(String body) {
		track.albumArtUrl = TextParser.parseUrl("AudioParser", body);
	}
}
