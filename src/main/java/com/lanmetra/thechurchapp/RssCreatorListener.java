/*
 * Stores the text of an RSS item's namespaced creator element as the shared FeedItem's author when
 * it closes.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class RssCreatorListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	RssCreatorListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setAuthor(s);
	}

}
