/*
 * Handles the video element's text by resolving its redirects and storing the result in the
 * detail's stream source under VideoQuality.Unknown, unlike the mp4 and m3u8 elements, which have
 * listeners of their own.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.VideoQuality;
import com.lanmetra.util.http.RedirectResolver;

import java.net.URL;

class VideoUrlListener implements EndTextElementListener {
	final MediaDetailParser outerInstance;
	final MediaDetailParser parser;
	final RedirectResolver dataSource;
	final MediaDetail detail;

	VideoUrlListener(MediaDetailParser parser, MediaDetailParser mediaDetailParser, RedirectResolver dataSource,
			MediaDetail detail) {
		outerInstance = parser;
		this.parser = mediaDetailParser;
		this.dataSource = dataSource;
		this.detail = detail;
	}

	public void end(String body) {
		// parse the url
		URL url = parser.resolveUrl(dataSource, body);

		// set the unknown link
		detail.streamSource.putUrl(VideoQuality.Unknown, url);
	}
}
