/*
 * Part of the authentication parse: when the image element ends, its raw text goes unchanged to
 * AuthCredentials.setProvider.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the text of data/banner/image as the provider.
 */
class AuthBannerImageListener implements EndTextElementListener {	
	final AuthenticationParser parser;
	final AuthCredentials info;
	
	AuthBannerImageListener(AuthenticationParser p, AuthCredentials i) {
		parser = p;
		info = i;
	}
	
	@Override
	public void end(String body) {
		info.setProvider(body);
	}
}
