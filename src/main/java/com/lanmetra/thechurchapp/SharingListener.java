package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

/**
 * Attaches the filled SharingInfo when sharing closes. Without that element, event.sharing stays
 * null.
 */
class SharingListener implements EndElementListener {
	
	final EventDetailParser parser;
	final EventDetails event;
	final SharingInfo sharing;
	
	SharingListener(EventDetailParser parser, EventDetails event, SharingInfo sharing) {
		this.parser = parser;
		this.event = event;
		this.sharing = sharing;
	}
	
	@Override
	public void end() {
		this.event.sharing = this.sharing;
	}
	
}
