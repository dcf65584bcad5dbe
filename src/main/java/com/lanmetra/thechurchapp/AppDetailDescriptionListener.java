package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the text as the app's description in holder.extras.
 */
class AppDetailDescriptionListener implements EndTextElementListener {
	
	final AppDetailParser owner;
	final MediaResult holder;
	
	AppDetailDescriptionListener(AppDetailParser owner, MediaResult holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void end(String value) {
		holder.extras.description = value;
	}
	
}
