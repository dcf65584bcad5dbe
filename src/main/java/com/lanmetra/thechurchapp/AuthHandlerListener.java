/*
 * Copies the finished element's text into the shared credentials as the callback URL, replacing
 * any earlier value.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AuthHandlerListener implements EndTextElementListener {	
	final AuthenticationParser parser;
	final AuthCredentials info;
	
	AuthHandlerListener(AuthenticationParser p, AuthCredentials i) {
		parser = p;
		info = i;
	}
	
	@Override
	public void end(String body) {
		info.setCallbackUrl(body);
	}
}
