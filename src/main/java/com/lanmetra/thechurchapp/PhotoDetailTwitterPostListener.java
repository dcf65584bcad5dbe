package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailTwitterPostListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final PhotoInfo photo;

	PhotoDetailTwitterPostListener(PhotoDetailParser photoParser, PhotoInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	/**
	 * Copies the element's raw, unparsed text into PhotoInfo.title when the element ends.
	 */
	public void end(String s) {
		photo.title = s;
	}

}
