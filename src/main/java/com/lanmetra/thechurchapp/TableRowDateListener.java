/*
 * Converts a row's date text with TextParser.parseDate, tagged with the table parser's name, and
 * stores the resulting Date on the shared row.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

import java.util.Date;

class TableRowDateListener implements EndTextElementListener {
  final TableParser parser;
  final TableRow row;

	TableRowDateListener(TableParser parser, TableRow row)
  {
    this.parser = parser;
    this.row = row;
  }

	public void end(String body) {
    Date date = TextParser.parseDate("TableParser", body);
    row.setDate(date);
  }
}
