/*
 * Runs a subtab's name text through TextParser.parseString, tagged with the subtab parser's name,
 * and stores the result as the shared tab's primary title.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TabNameListener implements EndTextElementListener {
	final SubtabsParser parser;
	final ScreenConfig tab;

	TabNameListener(SubtabsParser parser, ScreenConfig tab) {
		this.parser = parser;
		this.tab = tab;
	}

	public void end(String body) {
		tab.setPrimaryTitle(TextParser.parseString("SubtabsParser", body));
	}
}
