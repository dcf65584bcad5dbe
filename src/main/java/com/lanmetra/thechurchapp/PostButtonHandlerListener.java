/*
 * Listener for a post button's handler element that writes the shared builder's primary type.
 * getActiveHandler uses this type only when no secondary type is defined.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class PostButtonHandlerListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;

	PostButtonHandlerListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Resolves only the primary handler's type from the raw text.
		builder.getPrimaryHandler().resolveType(body);
	}
}
