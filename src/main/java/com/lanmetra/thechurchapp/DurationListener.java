/*
 * Sets the media detail's duration from the text of a duration element, parsed by
 * TextParser.parseDuration with the parser name as first argument.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DurationListener implements EndTextElementListener {
	final MediaDetailParser parser;
	final MediaDetail detail;

	DurationListener(MediaDetailParser parser, MediaDetail detail) {
		this.parser = parser;
		this.detail = detail;
	}

	public void end(String body) {
		// parse the duration value
		detail.duration = TextParser.parseDuration("MediaDetailParser", body);
	}
}
