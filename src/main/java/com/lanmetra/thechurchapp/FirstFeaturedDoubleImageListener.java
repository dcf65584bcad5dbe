/*
 * Parses the element text with TextParser.parseUrl, under the "TableParser" tag, into the
 * double-density URL of TableData's firstFeaturedImages. That object must exist before parsing
 * starts.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Sets the parsed URL as the first featured image for double-density screens
 *
 */
class FirstFeaturedDoubleImageListener implements EndTextElementListener {
	
	final TableParser owner;
	final TableData state;

	FirstFeaturedDoubleImageListener(TableParser owner, TableData state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void end(String body) {
		this.state.firstFeaturedImages.setDoubleUrl(TextParser.parseUrl("TableParser", body));
	}
};
