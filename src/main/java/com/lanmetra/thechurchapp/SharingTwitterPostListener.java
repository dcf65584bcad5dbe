package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * The twitter post text is kept in sharing.title as is.
 */
class SharingTwitterPostListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final PhotoInfo sharing;
	
	SharingTwitterPostListener(EventDetailParser parser, PhotoInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.title = value;
	}
	
}
