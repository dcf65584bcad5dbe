/*
 * Listener for a post button's handler element that writes the shared builder's secondary type.
 * Once that type is defined, getActiveHandler prefers the secondary handler over the primary.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PostButtonHandlerAndroidListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;

	PostButtonHandlerAndroidListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Resolves only the secondary handler's type from the raw text.
		builder.getSecondaryHandler().resolveType(body);
	}
}
