/*
 * Collects each plain image element: its body is parsed with TextParser.parseUrl and appended to
 * the images list that ImagesEndListener later hands to MoreConfig.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;
import java.util.List;

class ImageListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final List images;

	/* package */ ImageListener(final MoreConfigParser parser, final List images) {
		this.parser = parser;
		this.images = images;
	}

	@Override
	public void end(String body) {
		final URL url = TextParser.parseUrl(MoreConfigParser.TAG, body);
		// A null result is skipped, so the list holds only parsed URLs, in feed order.
		if (url != null)
			images.add(url);
	}

}
