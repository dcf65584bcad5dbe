/*
 * Pre-button link listener for the shared builder's data URI. Unlike PreButtonLinkAndroidListener,
 * it stores the text without resolving it against a base.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PreButtonLinkListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	
	PreButtonLinkListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}
	
	@Override
	public void end(String body)
	{
		// The same raw text becomes the value of both handlers in the pair.
		builder.getPrimaryHandler().setDataUriFromString(body);
		builder.getSecondaryHandler().setDataUriFromString(body);
	}
}
