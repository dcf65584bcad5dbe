/*
 * Photo detail SAX listener for the Twitter link, paired with PhotoDetailTwitterPostListener,
 * which stores the post text raw. A later element of the same kind overwrites the earlier value,
 * and parser is held but not read.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Sets SharingInfo.twitterUrl from this element's text, passed through TextParser.parse, when the
 * element closes.
 */
class PhotoDetailTwitterUrlListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final SharingInfo photo;

	PhotoDetailTwitterUrlListener(PhotoDetailParser photoParser, SharingInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	public void end(String s) {
		photo.twitterUrl = TextParser.parse("PhotoDetailParser", s);
	}

}
