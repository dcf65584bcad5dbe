/*
 * Stores the finished element's text as the shared credentials' message; AuthenticationParser
 * attaches it to the authservice element.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AuthServiceListener implements EndTextElementListener {	
	final AuthenticationParser parser;
	final AuthCredentials info;
	
	AuthServiceListener(AuthenticationParser p, AuthCredentials i) {
		parser = p;
		info = i;
	}
	
	@Override
	public void end(String body) {
		info.setMessage(body);
	}
}
