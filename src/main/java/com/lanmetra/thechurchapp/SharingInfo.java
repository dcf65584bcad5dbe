/*
 * A plain holder with no logic. Readers must allow for null in every field, and the two links
 * arrive already parsed as URLs.
 */
package com.lanmetra.thechurchapp;

import java.net.URL;

/**
 * What the sharing bar shares; filled field by field by the sharing listeners of the detail, event
 * and photo parsers. Any field whose element never appears stays null.
 */
public class SharingInfo {
   public URL twitterUrl;
   public URL buyUrl;
   public String twitterPost;
   public String facebookPost;
   public String emailSubject;
   public String emailBody;
}
