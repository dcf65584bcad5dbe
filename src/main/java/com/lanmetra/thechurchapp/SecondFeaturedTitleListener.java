/*
 * Stores the second featured entry's title text, unparsed, in the shared TableData when the title
 * element ends.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class SecondFeaturedTitleListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	SecondFeaturedTitleListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    data.secondFeaturedTitle = body;
  }
}
