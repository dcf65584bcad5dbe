package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class PhotoDetailBuyUrlListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final PhotoInfo photo;

	PhotoDetailBuyUrlListener(PhotoDetailParser photoParser, PhotoInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	/**
	 * Stores the element's text, passed through TextParser.parse, as PhotoInfo.imageUrl.
	 */
	public void end(String s) {
		photo.imageUrl = TextParser.parse("PhotoDetailParser", s);
	}

}
