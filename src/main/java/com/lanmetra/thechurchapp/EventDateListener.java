/*
 * Sets the media detail's start date from the text of an eventdate element, parsed by
 * TextParser.parseDate with the parser name as first argument.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventDateListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final MediaDetail detail;

	EventDateListener(MediaDetailParser parser, MediaDetail detail) {
		this.parser = parser;
		this.detail = detail;
	}

	public void end(String body) {
		// parse the start date
		detail.startDate = TextParser.parseDate("MediaDetailParser", body);
	}
}
