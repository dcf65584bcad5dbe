/*
 * Part of the authentication parse: when the link element ends, its raw text goes unchanged to
 * AuthCredentials.setClientId.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the text of data/banner/link as the client id.
 */
class AuthBannerLinkListener implements EndTextElementListener {	
	final AuthenticationParser parser;
	final AuthCredentials info;
	
	AuthBannerLinkListener(AuthenticationParser p, AuthCredentials i) {
		parser = p;
		info = i;
	}
	
	@Override
	public void end(String body) {
		info.setClientId(body);
	}
}
