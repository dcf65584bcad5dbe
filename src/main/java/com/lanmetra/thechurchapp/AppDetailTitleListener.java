/*
 * When a title element ends, the content's title is set, through detail.content, which AppDetail
 * creates when it is built.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AppDetailTitleListener implements EndTextElementListener {
	final AppDetailParser parser;
	final AppDetail detail;

	AppDetailTitleListener(AppDetailParser parser, AppDetail result) {
		this.parser = parser;
		this.detail = result;
	}

	public void end(String body) {
		// Stores the element text unchanged as the content's title.
		detail.content.title = body;
	}
}
