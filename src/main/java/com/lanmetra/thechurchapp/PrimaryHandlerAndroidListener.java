/*
 * Passes a pre button's handlerandroid text to resolveType on the shared ScreenConfig's secondary
 * handler; the handler element fills the primary one.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PrimaryHandlerAndroidListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final ScreenConfig screen;

	/* package */PrimaryHandlerAndroidListener(final MoreConfigParser parser, final ScreenConfig screen) {
		this.parser = parser;
		this.screen = screen;
	}

	@Override
	public void end(final String body) {
		screen.getSecondaryHandler().resolveType(body);
	}

}
