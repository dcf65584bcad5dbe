/*
 * SAX end-of-text listener for a photo's Facebook post text. Each element end overwrites the
 * previous value, and the parser field is never read here.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PhotoDetailFacebookPostListener implements EndTextElementListener {
	final PhotoDetailParser parser;
	final SharingInfo photo;

	PhotoDetailFacebookPostListener(PhotoDetailParser photoParser, SharingInfo photoInfo) {
		parser = photoParser;
		photo = photoInfo;
	}

	/**
	 * Stores the element's raw text as SharingInfo.facebookPost when the element closes.
	 */
	public void end(String s) {
		photo.facebookPost = s;
	}

}
