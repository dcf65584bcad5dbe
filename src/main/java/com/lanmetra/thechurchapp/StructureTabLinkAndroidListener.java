/*
 * When the Android link element ends, its raw text becomes the data URI of the item's secondary
 * handler. The listener does not check for an existing handler first.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Parses the items in the navigation xml
 *
 */
class StructureTabLinkAndroidListener implements EndTextElementListener {
	
	final StructureManager structure;
	final ScreenConfig item;

	StructureTabLinkAndroidListener(StructureManager structure, ScreenConfig item) {
		this.structure = structure;
		this.item = item;
	}

	@Override
	public void end(String body) {
		this.item.getSecondaryHandler().setDataUriFromString(body);
	}
};
