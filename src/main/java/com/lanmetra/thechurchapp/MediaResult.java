package com.lanmetra.thechurchapp;

public class MediaResult {
    public boolean success;
    public String message;
    /**
     * Starts as an empty Feed rather than null.
     */
    public Feed extras = new Feed();
}
