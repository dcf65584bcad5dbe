/*
 * Sets the StructureManager's debug flag from the header's debug text: exactly yes turns it on,
 * anything else turns it off.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class DebugElementListener implements EndTextElementListener {
	final StructureManager structure;

	DebugElementListener(StructureManager structureManager) {
		structure = structureManager;
	}

	public void end(String textValue) {
		structure.debug = textValue.equals("yes");
	}

}
