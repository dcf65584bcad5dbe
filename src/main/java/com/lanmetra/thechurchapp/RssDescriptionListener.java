/*
 * Copies the text of an RSS item's description element into the shared FeedItem's description
 * field when the element closes.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class RssDescriptionListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	RssDescriptionListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setDescription(s);
	}

}
