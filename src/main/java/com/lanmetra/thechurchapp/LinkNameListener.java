/*
 * Hands the finished element's text, the linkname element in AuthenticationResultParser, to the
 * shared result's setLinkName.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class LinkNameListener implements EndTextElementListener {
	final AuthenticationResultParser parser;
	final AuthenticationResult result;

	LinkNameListener(AuthenticationResultParser p, AuthenticationResult i) {
		parser = p;
		result = i;
	}

	@Override
	public void end(String body) {
		result.setLinkName(body);
	}
}
