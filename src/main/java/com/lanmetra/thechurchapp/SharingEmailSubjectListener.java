package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * The email subject text is kept in sharing.caption as is.
 */
class SharingEmailSubjectListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final PhotoInfo sharing;
	
	SharingEmailSubjectListener(EventDetailParser parser, PhotoInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.caption = value;
	}
	
}
