/*
 * Sets the first featured entry's link through setDataUriFromString, creating an empty request
 * first when none exists, so the link may come before or after the handler.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class FirstFeaturedLinkListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	FirstFeaturedLinkListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    if(data.firstFeatured == null) {
      data.firstFeatured = new NavigationRequest();
    }
    data.firstFeatured.setDataUriFromString(body);
  }
}
