/*
 * Sets the shared track's title from the text of a song's required name element; TrackEndListener
 * later logs this title.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TrackNameListener implements EndTextElementListener {
	final AudioParser parser;
	final AudioTrack track;
	
	TrackNameListener(AudioParser parser, AudioTrack track) {
		this.parser = parser;
		this.track = track;
	}
	
	@Override
	public void end(String body) {
		track.title = TextParser.parseText("AudioParser", body);
	}
}
