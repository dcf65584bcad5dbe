package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TabSecondaryListener implements EndTextElementListener
{
	final StructureManager owner;
	final ScreenConfig tab;

	TabSecondaryListener(StructureManager owner, ScreenConfig tab)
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
