/*
 * When the element ends, its text goes into holder.content.appKey as given, with no trimming, and
 * a later element replaces it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the text as the app key in holder.content.
 */
class AppDetailKeyListener implements EndTextElementListener {
	
	final AppDetailParser owner;
	final AppDetail holder;
	
	AppDetailKeyListener(AppDetailParser owner, AppDetail holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void end(String value) {
		holder.content.appKey = value;
	}
	
}
