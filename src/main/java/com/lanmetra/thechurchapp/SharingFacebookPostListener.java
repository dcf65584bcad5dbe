package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * The facebook post text is kept in sharing.facebookPost as is.
 */
class SharingFacebookPostListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final SharingInfo sharing;
	
	SharingFacebookPostListener(EventDetailParser parser, SharingInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.facebookPost = value;
	}
	
}
