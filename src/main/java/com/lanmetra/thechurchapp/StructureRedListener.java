/*
 * On the element's end, its text is read as a whole number into structure.red; trimmed text that
 * is not an integer gives 0.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Parses the items in the web service xml
 *
 */
class StructureRedListener implements EndTextElementListener {
	
	final StructureManager structure;

	StructureRedListener(StructureManager structure) {
		this.structure = structure;
	}

	@Override
	public void end(String body) {
		structure.red = TextParser.parseInt("Structure", body);
	}
};
