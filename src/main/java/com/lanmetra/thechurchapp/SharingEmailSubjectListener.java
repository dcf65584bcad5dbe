package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * The email subject text is kept in sharing.emailSubject as is.
 */
class SharingEmailSubjectListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final SharingInfo sharing;
	
	SharingEmailSubjectListener(EventDetailParser parser, SharingInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.emailSubject = value;
	}
	
}
