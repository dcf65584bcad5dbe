/*
 * Receives the URL that was asked for together with its short form, which may be the same URL.
 */
package com.lanmetra.util;

/**
 * Hears the short form of a URL.
 */
public interface ShortUrlListener {
	public void onShortened(String longUrl, String shortUrl);
}
