package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * The twitter post text is kept in sharing.twitterPost as is.
 */
class SharingTwitterPostListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final SharingInfo sharing;
	
	SharingTwitterPostListener(EventDetailParser parser, SharingInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.twitterPost = value;
	}
	
}
