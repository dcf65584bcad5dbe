/*
 * Sets the second featured entry's link through setDataUriFromString, creating an empty request
 * first when none exists, so handler and link may appear in either order.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class SecondFeaturedLinkListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	SecondFeaturedLinkListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    if(data.secondFeatured == null) {
      data.secondFeatured = new NavigationRequest();
    }
    data.secondFeatured.setDataUriFromString(body);
  }
}
