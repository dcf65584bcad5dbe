/*
 * Stores the text of an entry's namespaced creator element as the shared FeedItem's author, the
 * same field author name fills.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AtomCreatorListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	AtomCreatorListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setAuthor(s);
	}

}
