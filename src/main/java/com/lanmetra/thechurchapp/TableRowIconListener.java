/*
 * Parses a row's icon text into a URL with TextParser.parseUrl and stores it on the shared row
 * through setUrl.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.net.URL;

class TableRowIconListener implements EndTextElementListener {
  final TableParser parser;
  final TableRow row;

	TableRowIconListener(TableParser parser, TableRow row)
  {
    this.parser = parser;
    this.row = row;
  }

	public void end(String body) {
    URL url = TextParser.parseUrl("TableParser", body);
    row.setUrl(url);
  }
}
