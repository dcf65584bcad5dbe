/*
 * Applies the first featured entry's handler text: it builds the request from that text if the
 * link has not created one yet, and otherwise passes the text to resolveType.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class FirstFeaturedHandlerListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	FirstFeaturedHandlerListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    if(data.firstFeatured == null) {
      data.firstFeatured = new NavigationRequest(body);
    } else {
      data.firstFeatured.resolveType(body);
    }
  }
}
