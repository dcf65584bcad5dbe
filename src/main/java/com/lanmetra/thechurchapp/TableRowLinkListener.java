/*
 * Sends a row's link text to setDataUriFromString on both shared requests, general and Android, so
 * whichever one is copied at the end of the row carries the link target.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TableRowLinkListener implements EndTextElementListener {
  final TableParser parser;
  final NavigationRequest handlers;
  final NavigationRequest androidHandlers;

	TableRowLinkListener(TableParser parser, NavigationRequest handlers, NavigationRequest androidHandlers)
  {
    this.parser = parser;
    this.handlers = handlers;
    this.androidHandlers = androidHandlers;
  }

	public void end(String body) {
    handlers.setDataUriFromString(body);
    androidHandlers.setDataUriFromString(body);
  }
}
