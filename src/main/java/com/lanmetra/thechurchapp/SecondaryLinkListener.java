/*
 * Sets a post button's link text as the data URI on both the primary and secondary handlers of the
 * shared ScreenConfig.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class SecondaryLinkListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final ScreenConfig screen;

	/* package */SecondaryLinkListener(final MoreConfigParser parser, final ScreenConfig screen) {
		this.parser = parser;
		this.screen = screen;
	}

	@Override
	public void end(final String body) {
		screen.getPrimaryHandler().setDataUriFromString(body);
		screen.getSecondaryHandler().setDataUriFromString(body);
	}

}
