/*
 * Sets the shared FeedItem's link from a link element's body text, skipping null or empty text so
 * an href taken at the element's start survives.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AtomLinkTextListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	AtomLinkTextListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		if(s == null || "".equals(s))
			return;
		item.setLink(s);
	}

}
