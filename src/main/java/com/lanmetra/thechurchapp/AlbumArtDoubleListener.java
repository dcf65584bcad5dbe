package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;

class AlbumArtDoubleListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final ShowItem detail;

	AlbumArtDoubleListener(MediaDetailParser parser, ShowItem detail) {
		this.parser = parser;
		this.detail = detail;
	}

	/**
	 * The namespaced albumart fills the thumbnail URL of the same secondary link.
	 */
	public void end(String body) {
		// parse the thumbnail url
		URL thumbnailImageUrl = TextParser.parseUrl("MediaDetailParser", body);

		// set the image url
		detail.secondaryLink.setDoubleUrl(thumbnailImageUrl);
	}
}
