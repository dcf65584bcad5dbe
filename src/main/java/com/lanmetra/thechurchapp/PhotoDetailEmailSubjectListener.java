package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailEmailSubjectListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final PhotoInfo photo;

	PhotoDetailEmailSubjectListener(PhotoDetailParser photoParser, PhotoInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	public void end(String s) {
		// Stores the element's raw text as PhotoInfo.caption.
		photo.caption = s;
	}

}
