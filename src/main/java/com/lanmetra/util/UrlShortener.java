/*
 * Sends one GET for each shorten call through HttpRequestTask, with itself as the listener, and
 * answers through onShortened on both success and failure.
 */
package com.lanmetra.util;

import android.net.Uri;

import org.apache.http.client.methods.HttpGet;

/**
 * Asks the URL shortening service for the short form of a URL. The service answers
 * "url=&lt;short url&gt;"; on any failure the listener gets the long URL back unchanged.
 */
public class UrlShortener implements TaskListener {
	static final String SERVICE_URL = "https://short.example/shorten";

	private final ShortUrlListener listener;
	private String longUrl;

	public UrlShortener(ShortUrlListener listener) {
		this.listener = listener;
	}

	public void shorten(String url) {
		// Both callbacks report this field, which holds the URL from the most recent shorten call.
		longUrl = url;
		// Uri.Builder encodes the URL as the query value, so its own ? and & stay part of that
		// value.
		String request = Uri.parse(SERVICE_URL).buildUpon().appendQueryParameter("url", url).build().toString();
		new HttpRequestTask("shorten_task", this).execute(new HttpGet(request));
	}

	public void onTaskFailure(String taskId) {
		listener.onShortened(longUrl, longUrl);
	}

	public void onTaskSuccess(String taskId, Object result) {
		String shortUrl = ((FormResponse) result).getParam("url");
		listener.onShortened(longUrl, shortUrl != null ? shortUrl : longUrl);
	}
}
