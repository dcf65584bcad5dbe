/*
 * Stores the twitter element's text, parsed by TextParser.parseUrl, in MoreConfig.twitterUrl;
 * there is no null check, and a repeated element overwrites it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TwitterListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final MoreConfig config;

	/* package */TwitterListener(final MoreConfigParser parser, final MoreConfig config) {
		this.parser = parser;
		this.config = config;
	}

	@Override
	public void end(String body) {
		config.twitterUrl = TextParser.parseUrl(MoreConfigParser.TAG, body);
	}

}
