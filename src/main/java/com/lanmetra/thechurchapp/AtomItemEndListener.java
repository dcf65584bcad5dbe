/*
 * At the close of each Atom entry, appends a copy of the shared FeedItem to the result list, then
 * clears it so the next entry starts empty.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

import java.util.List;

class AtomItemEndListener implements EndElementListener {
	final FeedParser parser;
	final List items;
	final FeedItem item;

	AtomItemEndListener(FeedParser feedParser, List itemList, FeedItem feedItem) {
		parser = feedParser;
		items = itemList;
		item = feedItem;
	}

	public void end() {
		items.add(item.copy());
		item.clear();
	}

}
