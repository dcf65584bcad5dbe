/*
 * Copies the text of an RSS item's title element into the shared FeedItem's title when the element
 * closes.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class RssTitleListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	RssTitleListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setTitle(s);
	}

}
