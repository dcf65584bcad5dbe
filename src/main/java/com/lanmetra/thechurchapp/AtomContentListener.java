/*
 * Copies the text of an Atom entry's content element into the shared FeedItem's content when the
 * element closes.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AtomContentListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	AtomContentListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setContent(s);
	}

}
