/*
 * Parses a pre button's name text with TextParser.parseText and stores it as the primary title of
 * the shared ScreenConfig.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class PrimaryNameListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final ScreenConfig screen;

	/* package */PrimaryNameListener(final MoreConfigParser parser, final ScreenConfig screen) {
		this.parser = parser;
		this.screen = screen;
	}

	@Override
	public void end(final String body) {
		screen.setPrimaryTitle(TextParser.parseText(MoreConfigParser.TAG, body));
	}

}
