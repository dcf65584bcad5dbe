package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Stores the date after TextParser.parseText, as a string.
 */
class EventDateListener2 implements EndTextElementListener {
	
	final EventDetailParser parser;
	final EventDetails event;
	
	EventDateListener2(EventDetailParser parser, EventDetails event) {
		this.parser = parser;
		this.event = event;
	}
		
	@Override
	public void end(String value) {
		this.event.date = TextParser.parseText(
				"EventDetailParser", value);
	}
	
}
