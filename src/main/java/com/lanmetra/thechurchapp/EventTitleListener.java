/*
 * Stores the title element's text in event.title after TextParser.parseText, passing
 * "EventDetailParser" as the first argument as the other listeners do.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventTitleListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final EventDetails event;
	
	EventTitleListener(EventDetailParser parser, EventDetails event) {
		this.parser = parser;
		this.event = event;
	}
		
	@Override
	public void end(String value) {
		this.event.title = TextParser.parseText(
				"EventDetailParser", value);
	}
	
}
