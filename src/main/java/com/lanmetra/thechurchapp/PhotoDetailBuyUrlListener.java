/*
 * SAX end-of-text listener that fills the buy link of a photo's SharingInfo. The parser reference
 * is held, but end never reads it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class PhotoDetailBuyUrlListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final SharingInfo photo;

	PhotoDetailBuyUrlListener(PhotoDetailParser photoParser, SharingInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	/**
	 * Stores the element's text, passed through TextParser.parse, as SharingInfo.buyUrl.
	 */
	public void end(String s) {
		photo.buyUrl = TextParser.parse("PhotoDetailParser", s);
	}

}
