/*
 * Each time the element ends, its trimmed text, or "" when the body is missing, replaces
 * target.label. The item's primary title is left as it was.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Stores an element's parsed text as the target's label, not its primary title.
 */
class StructureTabIconListener implements EndTextElementListener {
	final ScreenConfig target;
	final StructureManager owner;

	StructureTabIconListener(StructureManager owner, ScreenConfig target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void end(String body) {
		target.label = TextParser.parseText("Structure", body);
	}
}
