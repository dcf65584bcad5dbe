package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AppDetailTitleListener implements EndTextElementListener {
	final AppDetailParser parser;
	final MediaResult detail;

	AppDetailTitleListener(AppDetailParser parser, MediaResult result) {
		this.parser = parser;
		this.detail = result;
	}

	public void end(String body) {
		// Stores the element text unchanged on the result's extras.
		detail.extras.title = body;
	}
}
