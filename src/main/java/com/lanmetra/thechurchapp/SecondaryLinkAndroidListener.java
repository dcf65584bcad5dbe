/*
 * Sets a post button's linkandroid text as the override URI on both the primary and secondary
 * handlers of the shared ScreenConfig.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class SecondaryLinkAndroidListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final ScreenConfig screen;

	/* package */SecondaryLinkAndroidListener(final MoreConfigParser parser, final ScreenConfig screen) {
		this.parser = parser;
		this.screen = screen;
	}

	@Override
	public void end(final String body) {
		screen.getPrimaryHandler().setOverrideUriFromString(body);
		screen.getSecondaryHandler().setOverrideUriFromString(body);
	}

}
