package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * The email body text is kept in sharing.date as is.
 */
class SharingEmailBodyListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final PhotoInfo sharing;
	
	SharingEmailBodyListener(EventDetailParser parser, PhotoInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.date = value;
	}
	
}
