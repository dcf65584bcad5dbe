/*
 * When the link element ends, sets the shared result to REJECTED_WITH_ACTION and stores the
 * element's text as its link, overwriting any earlier status.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class RejectedWithActionListener implements EndTextElementListener {
	final AuthenticationResultParser parser;
	final AuthenticationResult result;

	RejectedWithActionListener(AuthenticationResultParser p, AuthenticationResult i) {
		parser = p;
		result = i;
	}

	@Override
	public void end(String body) {
		result.setStatus(AuthenticationStatus.REJECTED_WITH_ACTION);
		result.setLink(body);
	}
}
