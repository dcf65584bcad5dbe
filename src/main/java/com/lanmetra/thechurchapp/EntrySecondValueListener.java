package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the text in holder.entry.secondValue. holder.entry must already exist.
 */
class EntrySecondValueListener implements EndTextElementListener {
	
	final AppDetailParser owner;
	final MediaResult holder;
	
	EntrySecondValueListener(AppDetailParser owner, MediaResult holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void end(String value) {
		holder.extras.description = value;
	}
	
}
