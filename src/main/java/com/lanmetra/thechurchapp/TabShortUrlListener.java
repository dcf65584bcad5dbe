/*
 * Hands a subtab's short_url text, unparsed, to setUrl on the shared tab's primary handler.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TabShortUrlListener implements EndTextElementListener {
	final SubtabsParser parser;
	final ScreenConfig tab;

	TabShortUrlListener(SubtabsParser parser, ScreenConfig tab) {
		this.parser = parser;
		this.tab = tab;
	}

	public void end(String body) {
		tab.getPrimaryHandler().setUrl(body);
	}
}
