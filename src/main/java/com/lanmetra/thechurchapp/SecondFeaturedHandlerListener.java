/*
 * Applies the second featured entry's handler text: it builds the request from that text when the
 * link has not created one yet, and otherwise passes the text to resolveType on it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class SecondFeaturedHandlerListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	SecondFeaturedHandlerListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    if(data.secondFeatured == null) {
      data.secondFeatured = new NavigationRequest(body);
    } else {
      data.secondFeatured.resolveType(body);
    }
  }
}
