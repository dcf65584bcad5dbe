/*
 * Parses the plain album-art element's text with TextParser.parseUrl and stores it as the default
 * URL on albumArt. albumArt must already be non-null on the MediaDetail before parsing starts.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;

class DetailAlbumArtListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final MediaDetail detail;

	DetailAlbumArtListener(MediaDetailParser parser, MediaDetail detail) {
		this.parser = parser;
		this.detail = detail;
	}

	/**
	 * Plain albumart sets the image URL; the namespaced variant sets the double-density one.
	 */
	public void end(String body) {
		// parse the image url
		URL imageUrl = TextParser.parseUrl("MediaDetailParser", body);

		// set the image url
		detail.albumArt.setDefaultUrl(imageUrl);
	}
}
