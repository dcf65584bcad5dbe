/*
 * On the element's end, the text is parsed as a URL into structure.homeUrl; blank text, or text
 * that is not a URL, leaves it null.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * Parses the items in the web service xml
 *
 */
class StructureOfflineArtListener implements EndTextElementListener {
	
	final StructureManager structure;

	StructureOfflineArtListener(StructureManager structure) {
		this.structure = structure;
	}

	@Override
	public void end(String body) {
		structure.homeUrl = TextParser.parseUrl("Structure", body);
	}
};
