/*
 * Sets the media detail's end date from the text of an eventenddate element, parsed by
 * TextParser.parseDate with the parser name as first argument.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventEndDateListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final MediaDetail detail;

	EventEndDateListener(MediaDetailParser parser, MediaDetail detail) {
		this.parser = parser;
		this.detail = detail;
	}

	public void end(String body) {
		// parse the end date
		detail.endDate = TextParser.parseDate("MediaDetailParser", body);
	}
}
