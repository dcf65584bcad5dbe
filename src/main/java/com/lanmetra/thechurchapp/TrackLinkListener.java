/*
 * Sets the shared track's audio URL through setAudioUrl, using the URL that TextParser parses from
 * a song's link element.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TrackLinkListener implements EndTextElementListener {
	final AudioParser parser;
	final AudioTrack track;
	
	TrackLinkListener(AudioParser parser, AudioTrack track) {
		this.parser = parser;
		this.track = track;
	}
	
	@Override
	public void end(String body) {
		track.setAudioUrl(TextParser.parseUrl("AudioParser", body));
	}
}
