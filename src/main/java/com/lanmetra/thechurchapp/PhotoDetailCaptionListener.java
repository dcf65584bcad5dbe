package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailCaptionListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final PhotoInfo photo;

	PhotoDetailCaptionListener(PhotoDetailParser photoParser, PhotoInfo photoInfo) {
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
