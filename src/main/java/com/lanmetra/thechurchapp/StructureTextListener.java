package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Parses the items in the web service xml
 *
 */
class StructureTextListener implements EndTextElementListener {
	
	final StructureManager structure;

	StructureTextListener(StructureManager structure) {
		this.structure = structure;
	}

	@Override
	public void end(String body) {
		structure.theme = body;
	}
};
