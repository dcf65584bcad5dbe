/*
 * SAX end-of-text listener for a photo's email subject. Unlike the buy and Twitter URL listeners,
 * it writes the text without TextParser.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailEmailSubjectListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final SharingInfo photo;

	PhotoDetailEmailSubjectListener(PhotoDetailParser photoParser, SharingInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	public void end(String s) {
		// Stores the element's raw text as SharingInfo.emailSubject.
		photo.emailSubject = s;
	}

}
