/*
 * Turns table XML into a TableData by attaching end-of-element listeners to an android.sax element
 * tree and running one SAX pass. Header listeners write straight into the TableData. Row listeners
 * write into one shared TableRow and two shared NavigationRequests, and TableRowEndListener copies
 * these into a list and resets them at the end of each row. When the table element closes,
 * TableEndListener hands that list to the TableData.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import java.util.ArrayList;
import java.util.List;

public class TableParser
{
  public TableParser()
  {
  }

  public TableData parseTable(String xml)
  {
    // These are locals of this call, so separate parses never share them; within one parse every
    // row reuses the same TableRow and the same two requests.
    final TableData tableData = new TableData();
    final TableRow row = new TableRow();
    final NavigationRequest handlers = new NavigationRequest();
    final NavigationRequest androidHandlers = new NavigationRequest();
    final List rowList = new ArrayList();
    RootElement root = new RootElement("data");

    // header is optional, while requireChild makes the parse fail when no table element appears
    // under data.
    Element headerNode = root.getChild("header");
    Element tableNode = root.requireChild("table");

    Element rowNode = tableNode.getChild("row");

    headerNode.getChild("title").setEndTextElementListener(new TableTitleListener(this, tableData));
    headerNode.getChild("tabletitle").setEndTextElementListener(new TableTitleTextListener(this, tableData));
    headerNode.getChild("banner").getChild("image").setEndTextElementListener(new BannerImageListener(this, tableData));
    // The same local name in the extra namespace is a separate element, so a banner can carry a
    // plain image and a namespaced one, each with its own listener.
    headerNode.getChild("banner").getChild("http://dashboard.thechurchapp.org/platform/feeds/schemas/double/", "image").setEndTextElementListener(new BannerDoubleImageListener(this, tableData));
    headerNode.getChild("firstfeatured").getChild("handler").setEndTextElementListener(new FirstFeaturedHandlerListener(this, tableData));
    headerNode.getChild("firstfeatured").getChild("link").setEndTextElementListener(new FirstFeaturedLinkListener(this, tableData));
    headerNode.getChild("firstfeatured").getChild("image").setEndTextElementListener(new FirstFeaturedImageListener(this, tableData));
    headerNode.getChild("firstfeatured").getChild("http://dashboard.thechurchapp.org/platform/feeds/schemas/double/", "image").setEndTextElementListener(new FirstFeaturedDoubleImageListener(this, tableData));
    headerNode.getChild("firstfeatured").getChild("title").setEndTextElementListener(new FirstFeaturedTitleListener(this, tableData));
    headerNode.getChild("firstfeatured").getChild("subtitle").setEndTextElementListener(new FirstFeaturedSubtitleListener(this, tableData));
    headerNode.getChild("secondfeatured").getChild("handler").setEndTextElementListener(new SecondFeaturedHandlerListener(this, tableData));
    headerNode.getChild("secondfeatured").getChild("link").setEndTextElementListener(new SecondFeaturedLinkListener(this, tableData));
    headerNode.getChild("secondfeatured").getChild("image").setEndTextElementListener(new SecondFeaturedImageListener(this, tableData));
    headerNode.getChild("secondfeatured").getChild("http://dashboard.thechurchapp.org/platform/feeds/schemas/double/", "image").setEndTextElementListener(new SecondFeaturedDoubleImageListener(this, tableData));
    headerNode.getChild("secondfeatured").getChild("title").setEndTextElementListener(new SecondFeaturedTitleListener(this, tableData));
    headerNode.getChild("secondfeatured").getChild("subtitle").setEndTextElementListener(new SecondFeaturedSubtitleListener(this, tableData));
    rowNode.getChild("name").setEndTextElementListener(new TableRowNameListener(this, row));
    rowNode.getChild("nameandroid").setEndTextElementListener(new TableRowAndroidNameListener(this, row));
    rowNode.getChild("alternative").setEndTextElementListener(new TableRowAlternativeListener(this, row));
    rowNode.getChild("position").setEndTextElementListener(new TableRowPositionListener(this, row));
    rowNode.getChild("date").setEndTextElementListener(new TableRowDateListener(this, row));
    rowNode.getChild("icon").setEndTextElementListener(new TableRowIconListener(this, row));
    // handler feeds the general request and handlerandroid the Android one; link and linkandroid
    // write to both, and short_url only to the general one.
    rowNode.getChild("handler").setEndTextElementListener(new TableRowHandlerListener(this, handlers));
    rowNode.getChild("handlerandroid").setEndTextElementListener(new TableRowAndroidHandlerListener(this, androidHandlers));
    rowNode.getChild("link").setEndTextElementListener(new TableRowLinkListener(this, handlers, androidHandlers));
    rowNode.getChild("linkandroid").setEndTextElementListener(new TableRowAndroidLinkListener(this, handlers, androidHandlers));
    rowNode.getChild("short_url").setEndTextElementListener(new TableRowShortUrlListener(this, handlers));
    // SAX ends a row's children before the row itself, so by the time this listener runs, every
    // child listener of that row has already fired.
    rowNode.setEndElementListener(new TableRowEndListener(this, handlers, row, androidHandlers, rowList));
    tableNode.setEndElementListener(new TableEndListener(this, tableData, rowList));

    try
    {
      // A failure, including an exception thrown inside a listener, is logged and rethrown
      // unchecked, so callers never receive a partly built TableData.
      Xml.parse(xml, root.getContentHandler());
      Log.i("TableParser", "Parsed");
      return tableData;
    }
    catch (Exception e)
    {
      Log.e("TableParser", "Unable to parse Table XML", e);

      throw new RuntimeException(e);
    }

  }
}
