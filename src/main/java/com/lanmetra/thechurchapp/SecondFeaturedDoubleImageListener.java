/*
 * Parses the second featured entry's namespaced image text with TextParser.parseUrl and stores it
 * through setDoubleUrl on that entry's image set.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class SecondFeaturedDoubleImageListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	SecondFeaturedDoubleImageListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    data.secondFeaturedImages.setDoubleUrl(TextParser.parseUrl("TableParser", body));
  }
}
