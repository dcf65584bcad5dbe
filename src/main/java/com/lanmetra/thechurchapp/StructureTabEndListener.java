/*
 * Ends one navigation item. The child listeners have already filled the shared item, and it is
 * added to structure.tabs only when it has a primary handler.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;
import android.util.Log;

/**
 * Parses the single items in the navigation xml
 *
 */
class StructureTabEndListener implements EndElementListener {
	
	final StructureManager structure;
	final ScreenConfig item;

	StructureTabEndListener(StructureManager structure, ScreenConfig item) {
		this.structure = structure;
		this.item = item;
	}

	@Override
	public void end() {
		if (this.item.hasPrimaryHandler()) {
			this.structure.tabs.add(this.item.copy());
			Log.i("Structure", "Nav item found: " + this.item.getTitle());
		}
		else {
			Log.e("Structure", "Nav item returns no data: " + this.item.getTitle());
		}
		// Runs in both branches, so a rejected item's values never carry into the next item.
		this.item.reset();
	}
};
