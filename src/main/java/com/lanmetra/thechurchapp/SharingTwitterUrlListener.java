package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * The twitter url goes through TextParser.parseUrl and is kept in sharing.twitterUrl.
 */
class SharingTwitterUrlListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final SharingInfo sharing;
	
	SharingTwitterUrlListener(EventDetailParser parser, SharingInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.twitterUrl = TextParser.parseUrl("EventDetailParser", value);
	}
	
}
