package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * The twitter url goes through TextParser.parseUrl and is kept in sharing.thumbnailUrl.
 */
class SharingTwitterUrlListener implements EndTextElementListener {
	
	final EventDetailParser parser;
	final PhotoInfo sharing;
	
	SharingTwitterUrlListener(EventDetailParser parser, PhotoInfo sharing) {
		this.parser = parser;
		this.sharing = sharing;
	}
		
	@Override
	public void end(String value) {
		this.sharing.thumbnailUrl = TextParser.parseUrl("EventDetailParser", value);
	}
	
}
