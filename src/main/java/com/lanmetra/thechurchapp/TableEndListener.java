/*
 * When the table element ends, stores the row list that TableRowEndListener filled; until then the
 * TableData rows field stays null.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

import java.util.List;

class TableEndListener implements EndElementListener {
  final TableParser parser;
  final TableData data;
  final List rows;

	TableEndListener(TableParser parser, TableData data, List rows)
  {
    this.parser = parser;
    this.data = data;
    this.rows = rows;
  }

	public void end() {
    data.rows = rows;
  }
}
