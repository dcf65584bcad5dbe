/*
 * Hands a row's short_url text, unparsed, to setUrl on the shared general request; the Android
 * request does not receive it here.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TableRowShortUrlListener implements EndTextElementListener {
  final TableParser parser;
  final NavigationRequest shortUrls;

	TableRowShortUrlListener(TableParser parser, NavigationRequest shortUrls)
  {
    this.parser = parser;
    this.shortUrls = shortUrls;
  }

	public void end(String body) {
    shortUrls.setUrl(body);
  }
}
