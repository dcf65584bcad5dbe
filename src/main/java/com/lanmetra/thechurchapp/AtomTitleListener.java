/*
 * Copies the text of an Atom entry's title element into the shared FeedItem's title when the
 * element closes.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AtomTitleListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	AtomTitleListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setTitle(s);
	}

}
