/*
 * On the element's end, the trimmed text goes into structure.hexColor as it is; parseColor only
 * trims, so no colour is checked or converted.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Parses the items in the web service xml
 *
 */
class StructureHexColorListener implements EndTextElementListener {
	
	final StructureManager structure;

	StructureHexColorListener(StructureManager structure) {
		this.structure = structure;
	}

	@Override
	public void end(String body) {
		structure.hexColor = TextParser.parseColor("Structure", body);
	}
};
