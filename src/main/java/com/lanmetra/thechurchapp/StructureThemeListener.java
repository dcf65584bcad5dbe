/*
 * Stores the theme element's text in structure.theme exactly as given. Surrounding whitespace is
 * kept, because the text does not pass through TextParser.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Parses the items in the web service xml
 *
 */
class StructureThemeListener implements EndTextElementListener {
	
	final StructureManager structure;

	StructureThemeListener(StructureManager structure) {
		this.structure = structure;
	}

	@Override
	public void end(String body) {
		structure.theme = body;
	}
};
