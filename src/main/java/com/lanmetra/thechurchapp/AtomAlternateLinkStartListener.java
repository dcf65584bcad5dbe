/*
 * Copies the href attribute of an Atom entry's link into the shared FeedItem, but only when rel is
 * exactly alternate.
 */
package com.lanmetra.thechurchapp;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

class AtomAlternateLinkStartListener implements StartElementListener {
	final FeedParser parser;
	final FeedItem item;

	AtomAlternateLinkStartListener(FeedParser feedParser, FeedItem feedItem) {
		parser = feedParser;
		item = feedItem;
	}

	public void start(Attributes attributes) {
		// A link with no rel, another rel value, or no href leaves the item's link as it was.
		if(attributes == null || attributes.getIndex("rel") < 0 || !"alternate".equals(attributes.getValue("rel")) || attributes.getIndex("href") < 0)
			return;
		item.setLink(attributes.getValue("href"));
	}

}
