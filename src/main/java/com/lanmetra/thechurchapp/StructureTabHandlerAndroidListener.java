/*
 * When the Android-specific handler element ends, its text sets the type of the tab's secondary
 * handler; the primary handler is not touched here.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class StructureTabHandlerAndroidListener implements EndTextElementListener
{
	final StructureManager owner;
	final ScreenConfig tab;

	StructureTabHandlerAndroidListener(StructureManager owner, ScreenConfig tab)
	{
		this.owner = owner;
		this.tab = tab;
	}

	/**
	 * Resolves the secondary handler's type from the element text; owner is held but not read.
	 */
	public void end(String body)
	{
		tab.getSecondaryHandler().resolveType(body);
	}
}
