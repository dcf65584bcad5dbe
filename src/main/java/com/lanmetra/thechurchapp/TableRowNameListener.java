/*
 * Sets the shared row's title from a row's name text, run through TextParser.parseString.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TableRowNameListener implements EndTextElementListener {
  final TableParser parser;
  final TableRow row;

	TableRowNameListener(TableParser parser, TableRow row)
  {
    this.parser = parser;
    this.row = row;
  }

	public void end(String body) {
    if(body == null) {
      return;
    }
    // An empty name is skipped rather than parsed, so any title already on the row stays as it is.
    if(!body.equals("")) {
      String label = TextParser.parseString("TableParser", body);
      row.setTitle(label);
    }
  }
}
