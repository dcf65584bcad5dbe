/*
 * Stores the duration that TextParser.parseDuration reads from a song's duration element into the
 * shared track the parser is filling.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TrackDurationListener implements EndTextElementListener {
	final AudioParser parser;
	final AudioTrack track;
	
	TrackDurationListener(AudioParser parser, AudioTrack track) {
		this.parser = parser;
		this.track = track;
	}
	
	@Override
	public void end(String body) {
		track.duration = TextParser.parseDuration("AudioParser", body);
	}
}
