/*
 * Stores the text of an entry's author name element as the shared FeedItem's author when that
 * element closes.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AtomAuthorNameListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	AtomAuthorNameListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setAuthor(s);
	}

}
