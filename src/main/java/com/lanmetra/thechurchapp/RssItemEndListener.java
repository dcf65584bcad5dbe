/*
 * At the close of each RSS item, appends a copy of the shared FeedItem to the results, then clears
 * it so the next item starts empty.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

import java.util.List;

class RssItemEndListener implements EndElementListener {
	final FeedParser parser;
	final List items;
	final FeedItem item;

	RssItemEndListener(FeedParser feedParser, List itemList, FeedItem feedItem) {
		parser = feedParser;
		items = itemList;
		item = feedItem;
	}

	public void end() {
		items.add(item.copy());
		item.clear();
	}

}
