/*
 * Builds a MoreConfig from an XML feed string using android.sax element listeners. Each parse call
 * creates fresh state, wires one listener per element, then runs a single SAX pass in which every
 * listener writes into the config, a shared ScreenConfig, or an image list as its element closes.
 * Children of each button fill one reusable ScreenConfig per button group, and the button's end
 * listener copies it into the config list and resets it before the next button. Any parsing
 * failure surfaces as a RuntimeException.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class that parses the More data feed
 * 
 */
public class MoreConfigParser {

	final static String TAG = "MoreParser";

	public MoreConfigParser() {
	}

	/**
	 * Parses the More feed into a config
	 * 
	 * @param feed
	 *            the XML feed to parse
	 * @return the parsed config
	 */
	public MoreConfig parse(final String feed) {
		// All state is local to this call, so one parser instance can run parse repeatedly without
		// results leaking between feeds.
		final MoreConfig config = new MoreConfig();
		// One ScreenConfig per group is reused for every button in that group; it holds only the
		// button currently being read.
		final ScreenConfig primaryScreen = new ScreenConfig(true);
		final ScreenConfig secondaryScreen = new ScreenConfig(true);
		final List images = new ArrayList();
		final List altImages = new ArrayList();
		// Namespace under which the alternate image elements are matched; plain image elements are
		// matched without a namespace.
		final String DOUBLE = "http://dashboard.thechurchapp.org/platform/feeds/schemas/double/";

		// The root must be named data. requireChild makes header, content and title mandatory, so
		// a feed missing one fails to parse, while getChild elements may be absent.
		final RootElement root = new RootElement("data");
		final Element header = root.requireChild("header");
		final Element content = root.requireChild("content");
		final Element imgs = content.getChild("images");
		final Element prebuttons = content.getChild("prebuttons");
		final Element preitem = prebuttons.getChild("button");
		final Element postbuttons = content.getChild("postbuttons");
		final Element postitem = postbuttons.getChild("button");
		final Element title = header.requireChild("title");
		final Element description = content.getChild("description");
		final Element map = content.getChild("map");
		final Element give = content.getChild("give");
		final Element twitter = content.getChild("twitter");
		final Element facebook = content.getChild("facebook");
		// The local name image is registered twice, once plain and once in the DOUBLE namespace,
		// so the two kinds of image element feed different lists.
		final Element image = imgs.getChild("image");
		final Element image2x = imgs.getChild(DOUBLE, "image");

		title.setEndTextElementListener(new MoreTitleListener(this, config));

		description.setEndTextElementListener(new DescriptionListener(this, config));

		map.setEndTextElementListener(new MapListener(this, config));

		give.setEndTextElementListener(new GiveListener(this, config));

		twitter.setEndTextElementListener(new TwitterListener(this, config));

		facebook.setEndTextElementListener(new FacebookListener(this, config));

		image.setEndTextElementListener(new ImageListener(this, images));

		image2x.setEndTextElementListener(new ImageAltListener(this, altImages));

		// Registered on the images element itself, so it fires only after that element's image
		// children have closed.
		imgs.setEndElementListener(new ImagesEndListener(this, config, images, altImages));

		// Android-specific nameandroid, handlerandroid and linkandroid are optional, while name
		// and handler are required inside every pre button.
		preitem.getChild("nameandroid").setEndTextElementListener(new PrimaryNameAndroidListener(this, primaryScreen));

		preitem.requireChild("name").setEndTextElementListener(new PrimaryNameListener(this, primaryScreen));

		preitem.getChild("handlerandroid").setEndTextElementListener(new PrimaryHandlerAndroidListener(this, primaryScreen));

		preitem.requireChild("handler").setEndTextElementListener(new PrimaryHandlerListener(this, primaryScreen));

		preitem.getChild("linkandroid").setEndTextElementListener(new PrimaryLinkAndroidListener(this, primaryScreen));

		preitem.getChild("link").setEndTextElementListener(new PrimaryLinkListener(this, primaryScreen));

		// Fires after the button's children, so primaryScreen is fully populated when it is copied
		// into primaryButtons.
		preitem.setEndElementListener(new PrimaryButtonEndListener(this, config, primaryScreen));

		// Post buttons mirror the pre-button wiring, but they write to secondaryScreen and end in
		// secondaryButtons.
		postitem.getChild("nameandroid").setEndTextElementListener(new SecondaryNameAndroidListener(this, secondaryScreen));

		postitem.requireChild("name").setEndTextElementListener(new SecondaryNameListener(this, secondaryScreen));

		postitem.getChild("handlerandroid").setEndTextElementListener(new SecondaryHandlerAndroidListener(this, secondaryScreen));

		postitem.requireChild("handler").setEndTextElementListener(new SecondaryHandlerListener(this, secondaryScreen));

		postitem.getChild("linkandroid").setEndTextElementListener(new SecondaryLinkAndroidListener(this, secondaryScreen));

		postitem.getChild("link").setEndTextElementListener(new SecondaryLinkListener(this, secondaryScreen));

		postitem.setEndElementListener(new SecondaryButtonEndListener(this, config, secondaryScreen));

		try {
			// Listeners run synchronously during Xml.parse, so config is complete once it returns.
			Xml.parse(feed, root.getContentHandler());
			Log.i("MoreParser", "Parsed");
			return config;
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
}
