/*
 * One navigable item: a primary and an override title plus two NavigationRequest handlers. Parsers
 * fill one shared instance, copy it into a list and reset it. Copies share handler objects until
 * reset swaps in new ones. Readers choose a handler with getActiveHandler and a title with
 * getTitle, and when swappable is set, every handler fetched through a getter is switched to the
 * external browser.
 */
package com.lanmetra.thechurchapp;

import java.io.Serializable;

/**
 * Holds a primary and a secondary NavigationRequest for one item, plus its titles. The secondary
 * handler is used whenever its type is defined.
 */
public class ScreenConfig
        implements Serializable
{
    private String primaryTitle;
    private String overrideTitle;
    public String label;
    private NavigationRequest primaryHandler = new NavigationRequest();
    private NavigationRequest secondaryHandler = new NavigationRequest();
    /**
     * Set at construction and kept by both copy and reset. It turns on the external-browser switch
     * in the handler getters.
     */
    private boolean swappable;

    public ScreenConfig(boolean swappable)
    {
        this.swappable = swappable;
    }

    public ScreenConfig copy()
    {
        ScreenConfig copy = new ScreenConfig(this.swappable);
        copy.primaryTitle = this.primaryTitle;
        copy.overrideTitle = this.overrideTitle;
        copy.label = this.label;
        // The handlers are shared, not copied, so changing a handler through the copy also changes
        // it in this pair.
        copy.primaryHandler = this.primaryHandler;
        copy.secondaryHandler = this.secondaryHandler;
        copy.swappable = this.swappable;
        return copy;
    }

    public void setPrimaryTitle(String title)
    {
        this.primaryTitle = title;
    }

    /**
     * swappable survives a reset. New handler objects are created rather than cleared, so copies
     * taken earlier keep their own.
     */
    public void reset()
    {
        this.primaryTitle = null;
        this.overrideTitle = null;
        this.label = null;
        this.primaryHandler = new NavigationRequest();
        this.secondaryHandler = new NavigationRequest();
    }

    public void setOverrideTitle(String title)
    {
        this.overrideTitle = title;
    }

    /**
     * overrideTitle wins even when primaryTitle is set.
     */
    public String getTitle()
    {
        // For example, primaryTitle "Sermons" with overrideTitle null gives "Sermons", and setting
        // overrideTitle to "Watch" gives "Watch".
        return this.overrideTitle != null ? this.overrideTitle : this.primaryTitle;
    }

    /**
     * When swappable, every call turns an InternalBrowser primary into ExternalBrowser, and that
     * change sticks on the shared instance.
     */
    public NavigationRequest getPrimaryHandler()
    {
        if (isSwappable()) {
            this.primaryHandler.useExternalBrowser();
        }
        return this.primaryHandler;
    }

    public NavigationRequest getSecondaryHandler()
    {
        if (isSwappable()) {
            // Applies the same switch to the secondary handler that getPrimaryHandler applies to
            // the primary.
            this.secondaryHandler.useExternalBrowser();
        }
        return this.secondaryHandler;
    }

    public boolean hasSecondaryHandler()
    {
        return this.secondaryHandler.isDefined();
    }

    public boolean hasPrimaryHandler()
    {
        // The parsers fill the primary handler only when the item has no secondary one
        return this.primaryHandler.isDefined() || this.secondaryHandler.isDefined();
    }

    public NavigationRequest getActiveHandler()
    {
        // Goes through the getters, so asking for the active handler also applies the swappable
        // switch to it.
        return hasSecondaryHandler() ? getSecondaryHandler() : getPrimaryHandler();
    }

    public boolean isItunesLink()
    {
        // Looks only at the primary dataUri and ignores any overrideUri.
        return (this.primaryHandler.dataUri != null) && (this.primaryHandler.dataUri.toString().contains("itunes.apple.com"));
    }

    public boolean isSwappable()
    {
        return this.swappable;
    }
}
