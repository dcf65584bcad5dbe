package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class BuilderPrimaryTextListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final NavigationHandlerPair builder;

	BuilderPrimaryTextListener(MediaDetailParser context, NavigationHandlerPair builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Sets only the primary handler's title from the raw text. The secondary handler is not
		// touched.
		builder.getPrimaryHandler().setTitle(body);
	}
}
