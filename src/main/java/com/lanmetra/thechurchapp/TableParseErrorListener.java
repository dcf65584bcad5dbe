package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Sets the parsed URL of a table element as the primary featured image
 *
 */
class TableParseErrorListener implements EndTextElementListener {
	
	final TableParser owner;
	final TableData state;

	TableParseErrorListener(TableParser owner, TableData state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void end(String body) {
		this.state.firstFeaturedImages.setDefaultUrl(TextParser.parseUrl("TableParser", body));
	}
};
