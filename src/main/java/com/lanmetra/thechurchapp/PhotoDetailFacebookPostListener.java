package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailFacebookPostListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final PhotoInfo photo;

	PhotoDetailFacebookPostListener(PhotoDetailParser photoParser, PhotoInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	/**
	 * Stores the element's raw text as PhotoInfo.credit when the element closes.
	 */
	public void end(String s) {
		photo.credit = s;
	}

}
