/*
 * Stores the second featured entry's subtitle text, unparsed, in the shared TableData when the
 * subtitle element ends.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class SecondFeaturedSubtitleListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	SecondFeaturedSubtitleListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    data.secondFeaturedSubtitle = body;
  }
}
