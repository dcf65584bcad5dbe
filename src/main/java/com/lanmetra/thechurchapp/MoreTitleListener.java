/*
 * SAX end-of-text callback for the title element of a more-screen configuration. It writes to the
 * MoreConfig given at construction and passes MoreConfigParser.TAG to the text parser.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Stores the header title after passing the raw text through parseText.
 */
class MoreTitleListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final MoreConfig config;

	/* package */ MoreTitleListener(final MoreConfigParser parser, final MoreConfig config) {
		this.parser = parser;
		this.config = config;
	}

	@Override
	public void end(final String body) {
		config.title = TextParser.parseText(MoreConfigParser.TAG, body);
	}

}
