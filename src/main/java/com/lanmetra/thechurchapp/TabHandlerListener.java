/*
 * Passes a subtab's handler text to resolveType on the shared tab's primary handler, then marks
 * that handler as a subtab.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TabHandlerListener implements EndTextElementListener {
	final SubtabsParser parser;
	final ScreenConfig tab;

	TabHandlerListener(SubtabsParser parser, ScreenConfig tab) {
		this.parser = parser;
		this.tab = tab;
	}

	public void end(String body) {
		tab.getPrimaryHandler().resolveType(body);
		tab.getPrimaryHandler().setSubtab(true);
	}
}
