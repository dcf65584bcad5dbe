/*
 * Handles the rtsp element's text: the URL is redirect-resolved through the shared resolver and
 * its string form stored as the detail's streamPath, so a later rtsp element overwrites an earlier
 * one.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.http.RedirectResolver;

import java.net.URL;

class RtspUrlListener implements EndTextElementListener {
	final MediaDetailParser outerInstance;
	final MediaDetailParser parser;
	final RedirectResolver dataSource;
	final MediaDetail detail;

	RtspUrlListener(MediaDetailParser parser, MediaDetailParser mediaDetailParser, RedirectResolver dataSource,
			MediaDetail detail) {
		outerInstance = parser;
		this.parser = mediaDetailParser;
		this.dataSource = dataSource;
		this.detail = detail;
	}

	public void end(String body) {
		// parse the url
		URL streamPath = parser.resolveUrl(dataSource, body);
		detail.streamPath = streamPath.toString();
	}
}
