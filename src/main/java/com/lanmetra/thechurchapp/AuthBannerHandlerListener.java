/*
 * Part of the authentication parse: when the handler element ends, its raw text, untrimmed and
 * unparsed, goes to AuthCredentials.setRedirectUrl.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the text of data/banner/handler as the redirect URL.
 */
class AuthBannerHandlerListener implements EndTextElementListener {	
	final AuthenticationParser parser;
	final AuthCredentials info;
	
	AuthBannerHandlerListener(AuthenticationParser p, AuthCredentials i) {
		parser = p;
		info = i;
	}
	
	@Override
	public void end(String body) {
		info.setRedirectUrl(body);
	}
}
