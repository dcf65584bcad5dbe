/*
 * Sends a row's linkandroid text to setOverrideUriFromString on both shared requests, so the
 * override reaches whichever of them TableRowEndListener later copies into the row.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TableRowAndroidLinkListener implements EndTextElementListener {
  final TableParser parser;
  final NavigationRequest links;
  final NavigationRequest androidLinks;

	TableRowAndroidLinkListener(TableParser parser, NavigationRequest links, NavigationRequest androidLinks)
  {
    this.parser = parser;
    this.links = links;
    this.androidLinks = androidLinks;
  }

	public void end(String body) {
    links.setOverrideUriFromString(body);
    androidLinks.setOverrideUriFromString(body);
  }
}
