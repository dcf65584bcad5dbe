/*
 * Parses subtab XML into a list of ScreenConfig entries in one SAX pass. Each tab needs a name and
 * a handler, while url and short_url are optional. One ScreenConfig is shared by all the field
 * listeners; when a tab element ends, TabEndListener adds a copy of it to the list and resets it
 * for the next tab. Any parse failure is rethrown wrapped in a RuntimeException.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import java.util.ArrayList;
import java.util.List;

public class SubtabsParser {
  public SubtabsParser() {
  }

  public List parseSubtabs(String xml) {
    final List list = new ArrayList();
    final ScreenConfig tab = new ScreenConfig(false);
    RootElement root = new RootElement("subtabs");
    Element subnode = root.requireChild("tab");
    Element name = subnode.requireChild("name");
    Element handleNode = subnode.requireChild("handler");
    Element urlNode = subnode.getChild("url");
    Element shortUrl = subnode.getChild("short_url");

    name.setEndTextElementListener(new TabNameListener(this, tab));
    handleNode.setEndTextElementListener(new TabHandlerListener(this, tab));
    urlNode.setEndTextElementListener(new TabUrlListener(this, tab));
    shortUrl.setEndTextElementListener(new TabShortUrlListener(this, tab));

    subnode.setEndElementListener(new TabEndListener(this, list, tab));

    try {
      Xml.parse(xml, root.getContentHandler());
      Log.i("SubtabsParser", "Parsed");
      return list;
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    }
  }

}
