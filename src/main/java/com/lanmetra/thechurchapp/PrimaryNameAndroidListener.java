/*
 * Parses a pre button's nameandroid text with TextParser.parseLabel and stores it as the shared
 * ScreenConfig's override title, separate from the primary title.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class PrimaryNameAndroidListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final ScreenConfig screen;

	/* package */PrimaryNameAndroidListener(final MoreConfigParser parser, final ScreenConfig screen) {
		this.parser = parser;
		this.screen = screen;
	}

	@Override
	public void end(final String body) {
		screen.setOverrideTitle(TextParser.parseLabel(MoreConfigParser.TAG, body));
	}

}
