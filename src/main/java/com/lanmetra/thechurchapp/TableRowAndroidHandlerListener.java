/*
 * Passes a row's handlerandroid text to resolveType on the shared Android request, which
 * TableRowEndListener copies into the row's override item.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TableRowAndroidHandlerListener implements EndTextElementListener {
  final TableParser parser;
  final NavigationRequest androidHandlers;

	TableRowAndroidHandlerListener(TableParser parser, NavigationRequest androidHandlers)
  {
    this.parser = parser;
    this.androidHandlers = androidHandlers;
  }

	public void end(String body) {
    androidHandlers.resolveType(body);
  }
}
