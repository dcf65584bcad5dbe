/*
 * SAX end-of-text listener for a photo's Twitter post text. It is built with the parser and the
 * SharingInfo it writes, but only the SharingInfo is used.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailTwitterPostListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final SharingInfo photo;

	PhotoDetailTwitterPostListener(PhotoDetailParser photoParser, SharingInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	/**
	 * Copies the element's raw, unparsed text into SharingInfo.twitterPost when the element ends.
	 */
	public void end(String s) {
		photo.twitterPost = s;
	}

}
