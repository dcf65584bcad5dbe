/*
 * Post-button link listener for the shared builder's data URI. Both handlers then point at the
 * same link, whichever one getActiveHandler returns later.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PostButtonLinkListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	
	PostButtonLinkListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}
	
	@Override
	public void end(String body)
	{
		// The same raw text becomes the value of both the primary and the secondary handler.
		builder.getPrimaryHandler().setDataUriFromString(body);
		builder.getSecondaryHandler().setDataUriFromString(body);
	}
}
