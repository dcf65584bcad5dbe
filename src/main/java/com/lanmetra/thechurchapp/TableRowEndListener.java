/*
 * Closes each table row. Each shared request is copied into the row only when isDefined reports
 * true; a copy of the row then goes into the list, and all three shared objects are reset for the
 * next row.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

import java.util.List;

class TableRowEndListener implements EndElementListener {
  final TableParser parser;
  final NavigationRequest handlers;
  final TableRow row;
  final NavigationRequest androidHandlers;
  final List rows;

	TableRowEndListener(TableParser parser, NavigationRequest handlers, TableRow row, NavigationRequest androidHandlers, List rows)
  {
    this.parser = parser;
    this.handlers = handlers;
    this.row = row;
    this.androidHandlers = androidHandlers;
    this.rows = rows;
  }

	public void end() {
    if(handlers.isDefined()) {
      row.item = handlers.copy();
    }
    if(androidHandlers.isDefined()) {
      row.overrideItem = androidHandlers.copy();
    }
    // The list must keep a copy, because the shared row is cleared and reused just below;
    // resetting before copying would lose this row.
    rows.add(row.copy());
    handlers.reset();
    androidHandlers.reset();
    row.clear();
  }
}
