package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the element text as the result's extras label. A later element overwrites it.
 */
class SettingsTextListener implements EndTextElementListener {

	final AppDetailParser parser;
	final MediaResult result;

	SettingsTextListener(final AppDetailParser parser, final MediaResult result) {
		this.parser = parser;
		this.result = result;
	}

	@Override
	public void end(String body) {
		result.message = body;
	}

}
