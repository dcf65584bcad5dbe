/*
 * Sets the shared FeedItem's link from an RSS item's link element text, with no check for empty
 * text.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class RssLinkListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	RssLinkListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setLink(s);
	}

}
