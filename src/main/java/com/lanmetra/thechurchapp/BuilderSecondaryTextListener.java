package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class BuilderSecondaryTextListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;

	BuilderSecondaryTextListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Sets only the secondary handler's title from the raw text. The primary handler is not
		// touched.
		builder.getSecondaryHandler().resolveType(body);
	}
}
