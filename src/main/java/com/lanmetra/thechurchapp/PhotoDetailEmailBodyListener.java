package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailEmailBodyListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final PhotoInfo photo;

	PhotoDetailEmailBodyListener(PhotoDetailParser photoParser, PhotoInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	public void end(String s) {
		// Stores the element's raw text as PhotoInfo.date, without date parsing.
		photo.date = s;
	}

}
