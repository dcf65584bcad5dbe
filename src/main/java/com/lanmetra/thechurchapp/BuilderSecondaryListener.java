package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class BuilderSecondaryListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;

	BuilderSecondaryListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Sets only the secondary handler's title, from raw text. The primary handler's title is
		// left as it is.
		builder.getSecondaryHandler().resolveType(body);
	}
}
