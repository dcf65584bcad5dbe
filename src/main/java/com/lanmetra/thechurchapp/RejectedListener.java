/*
 * When the rejected element ends, marks the shared result REJECTED and keeps the element's text as
 * its message.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class RejectedListener implements EndTextElementListener {
	final AuthenticationResultParser parser;
	final AuthenticationResult result;

	RejectedListener(AuthenticationResultParser p, AuthenticationResult i) {
		parser = p;
		result = i;
	}

	@Override
	public void end(String body) {
		result.setStatus(AuthenticationStatus.REJECTED);
		result.setMessage(body);
	}
}
