/*
 * Parses the second featured entry's plain image text with TextParser.parseUrl and stores it
 * through setDefaultUrl on that entry's image set.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class SecondFeaturedImageListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	SecondFeaturedImageListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    data.secondFeaturedImages.setDefaultUrl(TextParser.parseUrl("TableParser", body));
  }
}
