package com.lanmetra.thechurchapp;

public class AppDetail {
    public boolean iconPrerendered;
    public String message;
    /**
     * Starts as an empty Feed rather than null.
     */
    public Feed extras = new Feed();
}
