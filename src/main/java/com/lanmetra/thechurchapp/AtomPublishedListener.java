/*
 * Hands the raw text of an entry's published element to setPubDate, the same field pubDate feeds,
 * so whichever closes later wins.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AtomPublishedListener implements EndTextElementListener {
	final FeedParser parser;
	final FeedItem item;

	AtomPublishedListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void end(String s) {
		item.setPubDate(s);
	}

}
