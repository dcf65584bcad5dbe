/*
 * Parses the text of the namespaced album-art element with TextParser.parseUrl and stores it as
 * the double-density URL on the media detail's albumArt. albumArt must already exist on the detail
 * when the element ends, or the call throws.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;

class DetailAlbumArtDoubleListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final MediaDetail detail;

	DetailAlbumArtDoubleListener(MediaDetailParser parser, MediaDetail detail) {
		this.parser = parser;
		this.detail = detail;
	}

	/**
	 * The namespaced albumart fills the double-density URL of the same album art.
	 */
	public void end(String body) {
		// parse the double-density url
		URL doubleUrl = TextParser.parseUrl("MediaDetailParser", body);

		// set the image url
		detail.albumArt.setDoubleUrl(doubleUrl);
	}
}
