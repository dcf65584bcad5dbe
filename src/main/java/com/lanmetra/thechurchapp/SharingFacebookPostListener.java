package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * The facebook post text is kept in sharing.credit as is.
 */
class SharingFacebookPostListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final PhotoInfo sharing;
	
	SharingFacebookPostListener(EventDetailParser parser, PhotoInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.credit = value;
	}
	
}
