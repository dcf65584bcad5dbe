package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class BuilderPrimaryListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	
	BuilderPrimaryListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}
	
	@Override
	public void end(String body)
	{
		// Sets only the primary handler's title, from raw text. The secondary handler's title is
		// left as it is.
		builder.getPrimaryHandler().resolveType(body);
	}
}
