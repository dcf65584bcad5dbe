/*
 * Post-button link listener for the shared builder's override URI. When the builder is swappable,
 * getPrimaryHandler and getSecondaryHandler switch each handler to the external browser before the
 * URI is set.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PostButtonLinkAndroidListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;

	PostButtonLinkAndroidListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Both handlers get the raw text as their override URI. PreButtonLinkAndroidListener, by contrast,
		// resolves against baseUri first.
		builder.getPrimaryHandler().setOverrideUriFromString(body);
		builder.getSecondaryHandler().setOverrideUriFromString(body);
	}
}
