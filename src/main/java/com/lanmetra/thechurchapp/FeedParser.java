/*
 * Turns feed XML text into a list of FeedItem objects, handling both RSS and Atom. parse picks a
 * format with a substring test, then the chosen method builds an android.sax element tree whose
 * listeners all write into one shared FeedItem; each item or entry end listener appends a copy and
 * clears it. XML parse errors are printed and swallowed, so callers get a list, possibly partial
 * or empty, rather than an exception.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import java.util.ArrayList;
import java.util.List;

public class FeedParser {
	
	/**
	 * Parses an RSS feed into a list of items
	 */
	
	private List parseRss(String xml) {
		
		ArrayList items = new ArrayList();
		// One FeedItem gathers each item's fields. The end listener adds item.copy() and then
		// empties the shared object for the next item.
		FeedItem item = new FeedItem();
		
		// Only item elements under rss, then channel, are watched; items anywhere else in the
		// document fire no listeners.
		RootElement root = new RootElement("rss");
		Element eChannel = root.getChild("channel");
		
		Element eItem = eChannel.getChild("item");
		eItem.setEndElementListener(new RssItemEndListener(this, items, item));
		eItem.getChild("title").setEndTextElementListener(new RssTitleListener(this, item));
		eItem.getChild("link").setEndTextElementListener(new RssLinkListener(this, item));
		eItem.getChild("description").setEndTextElementListener(new RssDescriptionListener(this, item));
		eItem.getChild("content").setEndTextElementListener(new RssContentListener(this, item));
		// The encoded and creator children match on namespace URI as well as local name, so
		// elements with those names but no matching namespace are ignored.
		eItem.getChild("http://purl.org/rss/1.0/modules/content/","encoded").setEndTextElementListener(new RssEncodedContentListener(this, item));
		eItem.getChild("http://purl.org/dc/elements/1.1/","creator").setEndTextElementListener(new RssCreatorListener(this, item));
		eItem.getChild("pubDate").setEndTextElementListener(new RssPubDateListener(this, item));

		// On malformed XML, items already closed stay in the returned list, because each end
		// listener appends as parsing goes.
		try {
			Xml.parse(xml, root.getContentHandler());
			Log.i(getLogTag(), "RSS parsed");
		} catch(Exception x)
		{
			x.printStackTrace();
		}

		return items;
	}
	
	/**
	 * Parse an atom feed
	 * @param xml
	 * @return
	 */
	private List parseAtom(String xml) {
		
		ArrayList items = new ArrayList();
		FeedItem item = new FeedItem();
		
		// The root and every watched child must be in the Atom namespace; a root element that does
		// not match ends the parse, and the list comes back empty.
		RootElement root = new RootElement("http://www.w3.org/2005/Atom","feed");
		Element eItem = root.getChild("http://www.w3.org/2005/Atom","entry");
		eItem.setEndElementListener(new AtomItemEndListener(this, items, item));
		eItem.getChild("http://www.w3.org/2005/Atom","title").setEndTextElementListener(new AtomTitleListener(this, item));
		// Both listeners sit on the same link child: the start listener takes href from an
		// alternate link, then the text listener overwrites it only when the link has body text,
		// and a later link overwrites an earlier one.
		eItem.getChild("http://www.w3.org/2005/Atom","link").setStartElementListener(new AtomAlternateLinkStartListener(this, item));
		eItem.getChild("http://www.w3.org/2005/Atom","link").setEndTextElementListener(new AtomLinkTextListener(this, item));
		eItem.getChild("http://www.w3.org/2005/Atom","description").setEndTextElementListener(new AtomDescriptionListener(this, item));
		eItem.getChild("http://www.w3.org/2005/Atom","content").setEndTextElementListener(new AtomContentListener(this, item));
		eItem.getChild("http://purl.org/rss/1.0/modules/content/","encoded").setEndTextElementListener(new AtomEncodedContentListener(this, item));
		eItem.getChild("http://purl.org/dc/elements/1.1/","creator").setEndTextElementListener(new AtomCreatorListener(this, item));
		// The name is looked up two levels down, author then name, and writes the same author
		// field as creator, so whichever closes last wins.
		eItem.getChild("http://www.w3.org/2005/Atom","author").getChild("http://www.w3.org/2005/Atom","name").setEndTextElementListener(new AtomAuthorNameListener(this, item));
		eItem.getChild("http://www.w3.org/2005/Atom","published").setEndTextElementListener(new AtomPublishedListener(this, item));
		eItem.getChild("http://www.w3.org/2005/Atom","pubDate").setEndTextElementListener(new AtomPubDateListener(this, item));
		
		try{
			Xml.parse(xml, root.getContentHandler());
			Log.i(getLogTag(), "ATOM parsed");
		} catch (Exception x)
		{
			x.printStackTrace();
		}
		
		return items;
	}

	/**
	 * Tag used by both parse methods for their success log lines.
	 */
	public String getLogTag() {
		return "RssParser";
	}
	
	public List parse(String x) {
		List items;
		// The RSS test runs first, so text containing both <rss and <feed is parsed as RSS; text
		// with neither returns an empty list without parsing. x must not be null.
		if (x.contains("<rss")) items = parseRss(x);
		else if (x.contains("<feed")) items = parseAtom(x);
		else items = new ArrayList();
		return items;
	}
}
