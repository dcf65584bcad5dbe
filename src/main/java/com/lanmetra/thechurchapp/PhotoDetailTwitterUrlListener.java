package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Sets PhotoInfo.thumbnailUrl from this element's text, passed through TextParser.parse, when the
 * element closes.
 */
class PhotoDetailTwitterUrlListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final PhotoInfo photo;

	PhotoDetailTwitterUrlListener(PhotoDetailParser photoParser, PhotoInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	public void end(String s) {
		photo.thumbnailUrl = TextParser.parse("PhotoDetailParser", s);
	}

}
