/*
 * Result object that the app detail parse listeners fill in as elements end.
 */
package com.lanmetra.thechurchapp;

public class AppDetail {
    public boolean iconPrerendered;
    public String message;
    /**
     * Starts empty rather than null.
     */
    public AppDetailContent content = new AppDetailContent();
}
