/*
 * When an audio URL element ends, its text is parsed with TextParser.parseUrl and the result goes
 * to MediaDetail.setUrl. The raw string is never stored.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;

class DetailAudioUrlListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final MediaDetail detail;

	DetailAudioUrlListener(MediaDetailParser parser, MediaDetail detail) {
		this.parser = parser;
		this.detail = detail;
	}

	/**
	 * Writes the same URL as AudioGroupLinkListener, so the element parsed last wins.
	 */
	public void end(String body) {
		// parse the value as a URL
		URL url = TextParser.parseUrl("MediaDetailParser", body);

		// set the link
		detail.setUrl(url);
	}
}
