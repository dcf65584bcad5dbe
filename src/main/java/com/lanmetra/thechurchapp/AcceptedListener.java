/*
 * Marks the shared result ACCEPTED when the attached element ends; the element's text is
 * discarded, so no message or link is set.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AcceptedListener implements EndTextElementListener {
	final AuthenticationResultParser parser;
	final AuthenticationResult result;

	AcceptedListener(AuthenticationResultParser p, AuthenticationResult i) {
		parser = p;
		result = i;
	}

	@Override
	public void end(String body) {
		result.setStatus(AuthenticationStatus.ACCEPTED);
	}
}
