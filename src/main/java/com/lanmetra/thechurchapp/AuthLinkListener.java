/*
 * Stores the finished element's text, the link element in AuthenticationParser, as the shared
 * credentials' user name.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AuthLinkListener implements EndTextElementListener {	
	final AuthenticationParser parser;
	final AuthCredentials info;
	
	AuthLinkListener(AuthenticationParser p, AuthCredentials i) {
		parser = p;
		info = i;
	}
	
	@Override
	public void end(String body) {
		info.setUserName(body);
	}
}
