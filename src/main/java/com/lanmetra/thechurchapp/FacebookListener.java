/*
 * Stores the facebook element's text, parsed by TextParser.parseUrl, in MoreConfig.facebookUrl;
 * unlike the image listeners there is no null check, so whatever parseUrl returns is assigned.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class FacebookListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final MoreConfig config;

	/* package */ FacebookListener(final MoreConfigParser parser, final MoreConfig config) {
		this.parser = parser;
		this.config = config;
	}

	@Override
	public void end(String body) {
		config.facebookUrl = TextParser.parseUrl(MoreConfigParser.TAG, body);
	}

}
