/*
 * When the URL element ends, its raw text becomes the primary handler's data URI, but only while
 * the item has no secondary handler. Otherwise the text is dropped.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Parses the items in the navigation xml
 *
 */
class StructureTabUrlListener implements EndTextElementListener {
	
	final StructureManager structure;
	final ScreenConfig item;

	StructureTabUrlListener(StructureManager structure, ScreenConfig item) {
		this.structure = structure;
		this.item = item;
	}

	@Override
	public void end(String body) {
		if (!this.item.hasSecondaryHandler()) {
			this.item.getPrimaryHandler().setDataUriFromString(body);
		}
	}
};
