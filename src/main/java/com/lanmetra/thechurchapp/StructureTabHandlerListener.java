/*
 * When the handler element ends, its text sets the primary handler's type, but only while the item
 * has no secondary handler. Otherwise the text is dropped.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Parses the items in the navigation xml
 *
 */
class StructureTabHandlerListener implements EndTextElementListener {
	
	final StructureManager structure;
	final ScreenConfig item;

	StructureTabHandlerListener(StructureManager structure, ScreenConfig item) {
		this.structure = structure;
		this.item = item;
	}

	@Override
	public void end(String body) {
		if (!this.item.hasSecondaryHandler()) {
			this.item.getPrimaryHandler().resolveType(body);
		}
	}
};
