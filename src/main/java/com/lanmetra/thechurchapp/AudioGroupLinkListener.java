/*
 * When an audio group's link element ends, its text becomes a URL through TextParser.parseUrl,
 * under the same "MediaDetailParser" tag as the other media detail listeners. The URL is stored
 * with MediaDetail.setUrl.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;

class AudioGroupLinkListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final MediaDetail detail;

	AudioGroupLinkListener(MediaDetailParser parser, MediaDetail detail) {
		this.parser = parser;
		this.detail = detail;
	}

	/**
	 * Shares setUrl with DetailAudioUrlListener, so whichever element ends last sets the URL.
	 */
	public void end(String body) {
		// parse the value as a URL
		URL url = TextParser.parseUrl("MediaDetailParser", body);

		// set the link
		detail.setUrl(url);
	}
}
