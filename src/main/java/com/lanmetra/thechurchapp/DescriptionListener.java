/*
 * SAX end-text callback for the feed's description element: the element body goes through
 * TextParser.parseText and the result replaces MoreConfig.description, so a repeated description
 * element overwrites the earlier one.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DescriptionListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final MoreConfig config;

	/* package */DescriptionListener(final MoreConfigParser parser, final MoreConfig config) {
		this.parser = parser;
		this.config = config;
	}

	@Override
	public void end(final String body) {
		config.description = TextParser.parseText(MoreConfigParser.TAG, body);
	}

}
