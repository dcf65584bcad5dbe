package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * SAX end-of-text hook that stores the text in holder.entry.firstValue. holder.entry must already
 * exist.
 */
class EntryFirstValueListener implements EndTextElementListener {
	
	final AppDetailParser owner;
	final MediaResult holder;
	
	EntryFirstValueListener(AppDetailParser owner, MediaResult holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void end(String value) {
		holder.extras.id = value;
	}
	
}
