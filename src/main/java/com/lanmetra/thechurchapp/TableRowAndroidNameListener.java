/*
 * Runs a row's nameandroid text through TextParser.parseNullableString and stores the result as
 * the shared row's label, apart from the title that TableRowNameListener sets.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class TableRowAndroidNameListener implements EndTextElementListener {
  final TableParser parser;
  final TableRow row;

	TableRowAndroidNameListener(TableParser parser, TableRow row)
  {
    this.parser = parser;
    this.row = row;
  }

	public void end(String body) {
    String label = TextParser.parseNullableString("TableParser", body);
    row.setLabel(label);
  }
}
