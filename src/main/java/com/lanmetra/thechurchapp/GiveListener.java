/*
 * Stores the give element's text, parsed by TextParser.parseUrl, in MoreConfig.giveUrl; there is
 * no null check, and a later give element overwrites it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class GiveListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final MoreConfig config;

	/* package */GiveListener(final MoreConfigParser parser, final MoreConfig config) {
		this.parser = parser;
		this.config = config;
	}

	@Override
	public void end(String body) {
		config.giveUrl = TextParser.parseUrl(MoreConfigParser.TAG, body);
	}

}
