/*
 * Routes ContentLoader results to the menu activity: failures call onBooksLoadFailed and loaded
 * bytes go to onBooksLoaded as text.
 */
package com.lanmetra.thechurchapp;

import com.lanmetra.util.http.LoadListener;

class BookListTaskCallback extends LoadListener {
	final BibleMenuItemActivity outer;
	final BibleMenuItemActivity activity;
	
	BookListTaskCallback(BibleMenuItemActivity outer, BibleMenuItemActivity activity) {
		super();
		this.outer = outer;
		this.activity = activity;
	}
	
	
	
	@Override
	public void onError(Exception ex) {
		activity.onBooksLoadFailed();
	}

	@Override
	public void onLoaded(byte[] data) {
		// The bytes are decoded with the platform default charset.
		final String xml = new String(data);
		activity.onBooksLoaded(xml);
	}
}
