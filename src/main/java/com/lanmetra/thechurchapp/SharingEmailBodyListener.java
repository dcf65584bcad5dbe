package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * The email body text is kept in sharing.emailBody as is.
 */
class SharingEmailBodyListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final SharingInfo sharing;
	
	SharingEmailBodyListener(EventDetailParser parser, SharingInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.emailBody = value;
	}
	
}
