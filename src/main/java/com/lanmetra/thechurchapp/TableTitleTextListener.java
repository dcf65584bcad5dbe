/*
 * Stores the header's tabletitle text, unparsed, in the TableData tableTitle field, which is kept
 * apart from the title field.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TableTitleTextListener implements EndTextElementListener {
	final TableParser parser;
	final TableData data;

	TableTitleTextListener(TableParser parser, TableData data)
	{
		this.parser = parser;
		this.data = data;
	}

	public void end(String body) {
		data.tableTitle = body;
	}


}
