package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Sets the parsed URL of a table element as the secondary featured image
 *
 */
class TableParseLogListener implements EndTextElementListener {
	
	final TableParser owner;
	final TableData state;

	TableParseLogListener(TableParser owner, TableData state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void end(String body) {
		this.state.firstFeaturedImages.setProductionUrl(TextParser.parseUrl("TableParser", body));
	}
};
