/*
 * Writes an event's date when the date element ends, as the string TextParser.parseText returns
 * for it under the "EventDetailParser" tag. Each end replaces the previous date.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Stores the date after TextParser.parseText, as a string.
 */
class EventDateTextListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final EventDetails event;
	
	EventDateTextListener(EventDetailParser parser, EventDetails event) {
		this.parser = parser;
		this.event = event;
	}
		
	@Override
	public void end(String value) {
		this.event.date = TextParser.parseText(
				"EventDetailParser", value);
	}
	
}
