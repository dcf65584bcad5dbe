package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Parses the items in the web service xml
 *
 */
class StructureDateListener implements EndTextElementListener {
	
	final StructureManager structure;

	StructureDateListener(StructureManager structure) {
		this.structure = structure;
	}

	@Override
	public void end(String body) {
		structure.hexColor = TextParser.parseColor("Structure", body);
	}
};
