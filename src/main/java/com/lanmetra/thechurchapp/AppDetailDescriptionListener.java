/*
 * When the description element ends, its raw text is written to holder.content.description, and a
 * later element replaces it; AppDetail creates content up front.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the text as the app's description in holder.content.
 */
class AppDetailDescriptionListener implements EndTextElementListener {
	
	final AppDetailParser owner;
	final AppDetail holder;
	
	AppDetailDescriptionListener(AppDetailParser owner, AppDetail holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void end(String value) {
		holder.content.description = value;
	}
	
}
