/*
 * Sets the shared track's downloadable flag only when TextParser.hasText accepts the body;
 * parseBoolean gives true just for "true" in any case.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TrackDownloadableListener implements EndTextElementListener {
	final AudioParser parser;
	final AudioTrack track;
	
	TrackDownloadableListener(AudioParser parser, AudioTrack track) {
		this.parser = parser;
		this.track = track;
	}
	
	@Override
	public void end(String body) {
		if (TextParser.hasText(body)) {
			track.downloadable = Boolean.parseBoolean(body);
		}
	}
}
