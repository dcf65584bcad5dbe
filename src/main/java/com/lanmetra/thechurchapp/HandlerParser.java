/*
 * Extends the field parsing to produce HandlerEntry items, binding handler and link elements on
 * top of name, label and value. isFieldXml also requires a <handler> tag, and matchesHandler tests
 * for a given handler value with a case-insensitive regex.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HandlerParser extends FieldParser
{
    private EndTextElementListener handlerListener(HandlerEntry h)
    {
        return new HandlerNameListener(this, h);
    }

    private EndTextElementListener linkListener(HandlerEntry h)
    {
        return new HandlerLinkListener(this, h);
    }

    protected Boolean matchesHandler(String xml, String child)
    {
        // Checks whether the xml holds a handler element with the given value.
        Pattern handlerPattern = Pattern.compile(
                String.format("<%s>%s</%s>", "handler", child, "handler"),
                Pattern.CASE_INSENSITIVE);
        Matcher matches = handlerPattern.matcher(xml);
        return matches.find();
    }

    @Override
    protected void parseContent(String xml)
    {
        super.parseContent(xml);
    }

    @Override
    public Boolean isFieldXml(String xml)
    {
        Boolean isField = super.isFieldXml(xml);
        isField = isField && xml.contains("<handler>");

        return isField;
    }

    @Override
    protected void setupListeners()
    {
        // Must run first: the parent replaces rootElement, so bindings made before it would sit on
        // the discarded root.
        super.setupListeners();
        // The cast holds because createItem returns a HandlerEntry; an override returning another
        // LocationRow would throw ClassCastException here.
        bindField("handler", handlerListener((HandlerEntry) this.item));
        bindField("link", linkListener((HandlerEntry) this.item));
    }

    protected HandlerEntry createHandlerEntry()
    {
        return new HandlerEntry();
    }

    @Override
    protected LocationRow createItem()
    {
        return this.createHandlerEntry();
    }
}
