package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class BuilderPrimaryTextListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;

	BuilderPrimaryTextListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Sets only the primary handler's title from the raw text. The secondary handler is not
		// touched.
		builder.getPrimaryHandler().resolveType(body);
	}
}
