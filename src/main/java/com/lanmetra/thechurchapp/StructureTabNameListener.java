/*
 * Each time the name element ends, its trimmed text, or "" when absent, becomes the target's
 * primary title. The label set by StructureTabIconListener is kept separately.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Sets the target's primary title from an element's text, parsed under the "Structure" tag.
 */
class StructureTabNameListener implements EndTextElementListener {
	final ScreenConfig target;
	final StructureManager owner;

	StructureTabNameListener(StructureManager owner, ScreenConfig target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void end(String body) {
		target.setPrimaryTitle(TextParser.parseText("Structure", body));
	}
}
