/*
 * Pre-button link listener for the override URI. MediaDetailParser.resolveUrl resolves the element
 * text against baseUri, and the result is written to both handlers of the shared builder.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.http.RedirectResolver;

import java.net.URL;

class PreButtonLinkAndroidListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final RedirectResolver baseUri;
	final ScreenConfig builder;
	/**
	 * This is the parser that end uses for resolving. context is stored but end never reads it.
	 */
	final MediaDetailParser resolver;
	
	PreButtonLinkAndroidListener(MediaDetailParser context, MediaDetailParser resolver, RedirectResolver baseUri, ScreenConfig builder)
	{
		this.context=context;
		this.resolver=resolver;
		this.baseUri=baseUri;
		this.builder=builder;
	}
	
	@Override
	public void end(String body)
	{
		// One resolved URL goes to both handlers as a string, so they share a target. resolveUrl
		// must not return null, or toString throws.
		URL url=this.resolver.resolveUrl(baseUri, body);
		builder.getPrimaryHandler().setOverrideUriFromString(url.toString());
		builder.getSecondaryHandler().setOverrideUriFromString(url.toString());
	}
}
