/*
 * Passes a post button's handler text to resolveType on the shared ScreenConfig's primary handler;
 * handlerandroid fills the secondary one.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class SecondaryHandlerListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final ScreenConfig screen;

	/* package */SecondaryHandlerListener(final MoreConfigParser parser, final ScreenConfig screen) {
		this.parser = parser;
		this.screen = screen;
	}

	@Override
	public void end(final String body) {
		screen.getPrimaryHandler().resolveType(body);
	}

}
