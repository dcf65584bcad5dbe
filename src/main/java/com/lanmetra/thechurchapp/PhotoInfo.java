package com.lanmetra.thechurchapp;

import java.net.URL;

/**
 * Filled field by field by the PhotoDetail listeners. Any field whose element never appears stays
 * null.
 */
public class PhotoInfo {
   public URL thumbnailUrl;
   public URL imageUrl;
   public String title;
   public String credit;
   public String caption;
   public String date;
}
