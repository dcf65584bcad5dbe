/*
 * Sets the default banner image URL on the shared table data to the finished element's text as
 * returned by TextParser.parseUrl.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class BannerImageListener implements EndTextElementListener
{
  final TableParser parser;
  final TableData data;

	BannerImageListener(TableParser parser, TableData data)
  {
    this.parser = parser;
    this.data = data;
  }

	public void end(String body)
  {
    data.bannerImages.setDefaultUrl(TextParser.parseUrl("TableParser", body));
  }
}
