/*
 * Closes each subtab element by adding a copy of the shared ScreenConfig to the list and then
 * resetting the shared one.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

import java.util.List;

class TabEndListener implements EndElementListener {
	final SubtabsParser parser;
	final List tabs;
	final ScreenConfig tab;

	TabEndListener(SubtabsParser parser, List tabs, ScreenConfig tab) {
		this.parser = parser;
		this.tabs = tabs;
		this.tab = tab;
	}

	public void end() {
		tabs.add(tab.copy());
		tab.reset();
	}
}
