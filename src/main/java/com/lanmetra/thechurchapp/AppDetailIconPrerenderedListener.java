/*
 * When the element ends, its text sets AppDetail's iconPrerendered flag. A later element
 * overwrites the flag, so the last one decides.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AppDetailIconPrerenderedListener implements EndTextElementListener {
	final AppDetailParser parser;
	final AppDetail detail;

	AppDetailIconPrerenderedListener(AppDetailParser parser, AppDetail result) {
		this.parser = parser;
		this.detail = result;
	}

	@Override
	public void end(String body) {
		// Only "true", in any case, gives true. Empty or other text gives false.
		detail.iconPrerendered = Boolean.parseBoolean(body);
	}
}
