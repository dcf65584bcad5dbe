/*
 * Converts the latitude element's text with TextParser.parseCoordinate and stores it on the
 * event's location object, which is created when EventDetails is constructed.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventLatitudeListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final EventDetails event;
	
	EventLatitudeListener(EventDetailParser parser, EventDetails event) {
		this.parser = parser;
		this.event = event;
	}
		
	@Override
	public void end(String value) {
		this.event.location.setLatitude(TextParser.parseCoordinate(
				"EventDetailParser", value));
	}
	
}
