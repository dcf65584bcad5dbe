/*
 * Stores the first featured entry's subtitle text, unparsed, in the shared TableData when the
 * subtitle element ends.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class FirstFeaturedSubtitleListener implements EndTextElementListener {
  final TableParser parser;
  final TableData data;

	FirstFeaturedSubtitleListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body) {
    data.firstFeaturedSubtitle = body;
  }
}
