/*
 * Parses the text of the banner's namespaced image element with TextParser.parseUrl and stores the
 * URL through setDoubleUrl on the banner image set.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class BannerDoubleImageListener implements EndTextElementListener
{
  final TableParser parser;
  final TableData data;

	BannerDoubleImageListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body)
  {
    data.bannerImages.setDoubleUrl(TextParser.parseUrl("TableParser", body));
  }
}
