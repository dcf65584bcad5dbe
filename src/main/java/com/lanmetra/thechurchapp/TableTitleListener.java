/*
 * Stores the header's title text, unparsed and without any TextParser step, in the TableData title
 * field.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TableTitleListener implements EndTextElementListener {
	final TableParser parser;
	final TableData data;

	TableTitleListener(TableParser parser, TableData data)
	{
		this.parser = parser;
		this.data = data;
	}

	public void end(String body) {
		data.title = body;
	}


}
