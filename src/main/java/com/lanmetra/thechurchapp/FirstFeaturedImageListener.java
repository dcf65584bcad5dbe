/*
 * Parses the element text with TextParser.parseUrl into the default URL of TableData's
 * firstFeaturedImages. FirstFeaturedDoubleImageListener sets the double-density URL separately.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Sets the parsed URL as the first featured image
 *
 */
class FirstFeaturedImageListener implements EndTextElementListener {
	
	final TableParser owner;
	final TableData state;

	FirstFeaturedImageListener(TableParser owner, TableData state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void end(String body) {
		this.state.firstFeaturedImages.setDefaultUrl(TextParser.parseUrl("TableParser", body));
	}
};
