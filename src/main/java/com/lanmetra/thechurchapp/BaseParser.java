/*
 * Template method: parse creates a fresh item first, because setupListeners binds listeners to it,
 * then fills it from content and returns it.
 */
package com.lanmetra.thechurchapp;

abstract class BaseParser
{
    protected LocationRow item;

    protected abstract void setupListeners();

    protected abstract void parseContent(String content);

    protected abstract LocationRow createItem();

    public final LocationRow parse(String content)
    {
        this.item = createItem();
        setupListeners();
        parseContent(content);
        return this.item;
    }
}
