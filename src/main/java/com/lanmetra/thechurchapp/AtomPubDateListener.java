/*
 * Hands the raw text of an Atom entry's pubDate element to the shared FeedItem's setPubDate when
 * that element closes.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AtomPubDateListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	AtomPubDateListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setPubDate(s);
	}

}
