/*
 * Sets AppDetail.message, a field directly on the detail rather than under content, from the
 * element's raw text when the element ends.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Stores the summary text as the result's message. A later element overwrites it.
 */
class AppDetailSummaryListener implements EndTextElementListener {

	final AppDetailParser parser;
	final AppDetail result;

	AppDetailSummaryListener(final AppDetailParser parser, final AppDetail result) {
		this.parser = parser;
		this.result = result;
	}

	@Override
	public void end(String body) {
		result.message = body;
	}

}
