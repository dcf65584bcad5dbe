package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class NestedTextListener implements EndTextElementListener {
	final AppDetailParser parser;
	final MediaResult detail;

	NestedTextListener(AppDetailParser parser, MediaResult result) {
		this.parser = parser;
		this.detail = result;
	}

	public void end(String body) {
		// Stores the element text unchanged on the result's extras.
		detail.extras.title = body;
	}
}
