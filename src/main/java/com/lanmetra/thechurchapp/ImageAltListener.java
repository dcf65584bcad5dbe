/*
 * Collects each image element matched in the alternate namespace: its body is parsed with
 * TextParser.parseUrl and appended to the altImages list shared with ImagesEndListener.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;
import java.util.List;

class ImageAltListener implements EndTextElementListener {

	final MoreConfigParser parser;
	final List altImages;

	/* package */ ImageAltListener(final MoreConfigParser parser, final List altImages) {
		this.parser = parser;
		this.altImages = altImages;
	}

	@Override
	public void end(String body) {
		final URL url = TextParser.parseUrl(MoreConfigParser.TAG, body);
		// A null result is dropped rather than stored, so an unparseable entry leaves no gap in
		// altImages.
		if (url != null)
			altImages.add(url);
	}

}
