/*
 * Passes a row's handler text to resolveType on the shared general request, which
 * TableRowEndListener copies into the row's item.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TableRowHandlerListener implements EndTextElementListener {
  final TableParser parser;
  final NavigationRequest handlers;

	TableRowHandlerListener(TableParser parser, NavigationRequest handlers)
  {
    this.parser = parser;
    this.handlers = handlers;
  }

	public void end(String body) {
    handlers.resolveType(body);
  }
}
