/*
 * Parses an XML document rooted at "data" into one AppDetail. Every listener registered below
 * writes into the same AppDetail instance as the SAX pass reaches its element. After a successful
 * pass, OtherFieldsParser parses the same text again to fill the content sections. Any parse
 * failure yields null rather than a partial object.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

/**
 * Builds a AppDetail from an XML document rooted at "data".
 */
public class AppDetailParser
{
    public AppDetail parse (String xml)
    {
        // remove whitespace between tags to allow for easier parsing
        xml = xml.replaceAll(">\\s*<", "><");

        final AppDetail appDetail = new AppDetail();

        RootElement root = new RootElement("data");

        Element header = root.getChild("header");
        // "content" and its "alternativerows" child are required, so a document without them fails
        // the parse and this method returns null; "header" is optional.
        Element content = root.requireChild("content");
        Element row = content.requireChild("alternativerows");

        header.getChild("iconprerendered").setEndTextElementListener(new AppDetailIconPrerenderedListener(this, appDetail));
        content.getChild("title").setEndTextElementListener(new AppDetailTitleListener(this, appDetail));
        content.getChild("image").setEndTextElementListener(new AppDetailImageListener(this, appDetail));
        content.getChild("appkey").setEndTextElementListener(new AppDetailKeyListener(this, appDetail));
        content.getChild("description").setEndTextElementListener(new AppDetailDescriptionListener(this, appDetail));
        row.getChild("row").setEndTextElementListener(new AppDetailRowListener(this, appDetail));
        content.getChild("summary").setEndTextElementListener(new AppDetailSummaryListener(this, appDetail));

        try
        {
            Xml.parse(xml, root.getContentHandler());
            Log.i("AppDetailParser", "Parsed");
        }
        catch (Exception e)
        {
            Log.e("AppDetailParser", e.toString());
            return null;
        }

        // Runs only after the SAX pass succeeded, and works on the whitespace-stripped text.
        appDetail.content.sections = OtherFieldsParser.parse(xml);

        return appDetail;
    }
}
