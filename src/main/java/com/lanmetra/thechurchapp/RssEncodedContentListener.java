/*
 * Puts the text of an RSS item's namespaced encoded element into the shared FeedItem's summary
 * field, not its content field.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class RssEncodedContentListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	RssEncodedContentListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setSummary(s);
	}

}
