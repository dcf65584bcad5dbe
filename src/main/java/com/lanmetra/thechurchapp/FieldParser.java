/*
 * Parses a field XML fragment with Android SAX into a LocationRow. setupListeners makes a new root
 * and binds name, label and value children to listeners writing into the current item;
 * parseContent then runs the text through the root's content handler. Any parse exception is
 * logged and swallowed, so parse still returns the item, possibly partly filled.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

public class FieldParser extends BaseParser
{
    protected RootElement rootElement = new RootElement("field");

    private EndTextElementListener nameListener(LocationRow i)
    {
        return new FieldNameListener(this, i);
    }

    private EndTextElementListener valueListener(LocationRow i)
    {
        return new FieldValueListener(this, i);
    }

    protected void bindChild(Element e, String child, EndTextElementListener l)
    {
        e.getChild(child).setEndTextElementListener(l);
    }

    @Override
    protected void parseContent(String xml)
    {
        try
        {
            Xml.parse(xml, this.rootElement.getContentHandler());
        }
        catch(Exception ex)
        {
            Log.e(FieldParser.class.getSimpleName(), ex.toString());
        }
    }

    protected void bindField(String name, EndTextElementListener l)
    {
        bindChild(rootElement, name, l);
    }

    public Boolean isFieldXml(String xml)
    {
        // Requires the text to begin exactly with <field>, so leading whitespace or an XML
        // declaration fails the check.
        Boolean isXml = xml.startsWith("<field>");
        isXml = isXml && xml.contains(("<value>"));

        return isXml;
    }

    @Override
    protected void setupListeners()
    {
        // A new root per parse makes the children bind to this call's item rather than one from an
        // earlier call.
        rootElement = new RootElement("field");
        bindField("name", nameListener(this.item));
        // Label also writes name, so when both appear the later element in the document wins.
        bindField("label", nameListener(this.item));
        bindField("value", valueListener(this.item));
    }

    @Override
    protected LocationRow createItem()
    {
        return new LocationRow();
    }
}
