package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;

class AlbumArtListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final ShowItem detail;

	AlbumArtListener(MediaDetailParser parser, ShowItem detail) {
		this.parser = parser;
		this.detail = detail;
	}

	/**
	 * Plain albumart sets the image URL; the namespaced variant sets the thumbnail.
	 */
	public void end(String body) {
		// parse the image url
		URL imageUrl = TextParser.parseUrl("MediaDetailParser", body);

		// set the image url
		detail.secondaryLink.setDefaultUrl(imageUrl);
	}
}
