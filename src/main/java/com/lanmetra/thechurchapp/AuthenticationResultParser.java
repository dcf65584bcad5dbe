/*
 * Parses an XML response rooted at response into an AuthenticationResult; each recognized child
 * element has a listener that writes status, message or link into one shared result. Children are
 * optional, so a response with none leaves the status null, and when several appear the last to
 * end decides the status.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

public class AuthenticationResultParser {
	public AuthenticationResultParser() {
	}

	public AuthenticationResult parse(String xmlString) {
		final AuthenticationResult result = new AuthenticationResult();
		RootElement root = new RootElement("response");
		
		// The enum's toString returns its label, so these child names are accepted and rejected.
		Element accepted = root.getChild(AuthenticationStatus.ACCEPTED.toString());
		accepted.setEndTextElementListener(new AcceptedListener(this, result));
		Element rejected = root.getChild(AuthenticationStatus.REJECTED.toString());
		rejected.setEndTextElementListener(new RejectedListener(this, result));

		Element rejectedWithAction = root.getChild("link");
		rejectedWithAction.setEndTextElementListener(new RejectedWithActionListener(this, result));

		Element rejectedWithActionName = root.getChild("linkname");
		rejectedWithActionName.setEndTextElementListener(new LinkNameListener(this, result));

		try {
			Xml.parse(xmlString, root.getContentHandler());
			Log.i("AuthenticationResultParser", "Parsed");

		} catch (Exception e) {
			Log.e("AuthenticationResultParser", e.toString());
			return null;
		}
		return result;
	}
}
