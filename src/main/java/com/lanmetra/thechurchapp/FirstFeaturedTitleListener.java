/*
 * Stores the text of a parsed element as firstFeaturedTitle on the TableData shared with the rest
 * of the table parse, at the moment that element ends.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Sets the first featured title from the xml
 *
 */
class FirstFeaturedTitleListener implements EndTextElementListener {
	
	final TableParser owner;
	final TableData state;

	FirstFeaturedTitleListener(TableParser owner, TableData state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void end(String body) {
		this.state.firstFeaturedTitle = body;
	}
};
