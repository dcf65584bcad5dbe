/*
 * Stores the map element's text, parsed by TextParser.parseUrl, in MoreConfig.mapUrl; there is no
 * null check, and a repeated map element overwrites it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class MapListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final MoreConfig config;

	/* package */MapListener(final MoreConfigParser parser, final MoreConfig config) {
		this.parser = parser;
		this.config = config;
	}

	@Override
	public void end(String body) {
		config.mapUrl = TextParser.parseUrl(MoreConfigParser.TAG, body);
	}

}
