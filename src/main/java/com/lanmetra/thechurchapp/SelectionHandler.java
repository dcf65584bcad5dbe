/*
 * Base for selection callbacks; onSelect does nothing unless a subclass overrides it.
 */
package com.lanmetra.thechurchapp;

public abstract class SelectionHandler {

    public SelectionHandler() {

    }
    public void onSelect(BibleItem item) {

    }
}
