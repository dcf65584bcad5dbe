/*
 * SAX end-of-text listener for the email body of a photo's SharingInfo. The parser reference is
 * kept, but end never reads it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailEmailBodyListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final SharingInfo photo;

	PhotoDetailEmailBodyListener(PhotoDetailParser photoParser, SharingInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	public void end(String s) {
		// Stores the element's raw text as SharingInfo.emailBody.
		photo.emailBody = s;
	}

}
