/*
 * Stores a row's position text, unparsed, on the shared row through setOrderText.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class TableRowPositionListener implements EndTextElementListener {
  final TableParser parser;
  final TableRow row;

	TableRowPositionListener(TableParser parser, TableRow row)
  {
    this.parser = parser;
    this.row = row;
  }

	public void end(String body) {
    row.setOrderText(body);
  }
}
