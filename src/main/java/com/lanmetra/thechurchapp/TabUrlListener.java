/*
 * Hands a subtab's url text to setDataUriFromString on the shared tab's primary handler.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TabUrlListener implements EndTextElementListener {
	final SubtabsParser parser;
	final ScreenConfig tab;

	TabUrlListener(SubtabsParser parser, ScreenConfig tab) {
		this.parser = parser;
		this.tab = tab;
	}

	public void end(String body) {
		tab.getPrimaryHandler().setDataUriFromString(body);
	}
}
