/*
 * A LocationRow that also carries a handler name and a link, turned into a ScreenConfig once both
 * are non-empty. setLink rebuilds eagerly, while setHandler only stores, so getLinkHandler builds
 * lazily when needed. The config field is transient, so after deserialization it is null and
 * rebuilt on first access.
 */
package com.lanmetra.thechurchapp;

public class HandlerEntry extends LocationRow
{
    private String handler;
    private String link;
    private transient ScreenConfig linkHandler;

    private ScreenConfig buildLinkHandler(final String title, final String handlerName,
                                          final String linkUrl)
    {
        final ScreenConfig screen = new ScreenConfig(false);
        screen.setPrimaryTitle(title);
        screen.getPrimaryHandler().resolveType(handlerName);
        screen.getPrimaryHandler().setSubtab(false);
        screen.getPrimaryHandler().setDataUriFromString(linkUrl);
        return screen;
    }

    private void rebuildLink()
    {
        // If either part is null or empty, linkHandler is left as it was, possibly null.
        if (handler != null && !handler.equals("")
                && link != null && !link.equals(""))
        {
            // The handler name serves both as the screen title and as the type passed to
            // resolveType.
            linkHandler = buildLinkHandler(handler, handler, link);
        }
    }

    public ScreenConfig getLinkHandler()
    {
        if (linkHandler == null)
        {
            rebuildLink();
        }
        return this.linkHandler;
    }

    public void setHandler(String h)
    {
        // Does not rebuild, so an already built config keeps the old handler until setLink runs
        // again.
        this.handler = h;
    }

    public void setLink(String l)
    {
        this.link = l;
        rebuildLink();
    }

    @Override
    public String toString()
    {
        return String.format("%s Handler: %s Link: %s",
                super.toString(), handler, link);
    }
}
