package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class BuilderBBothListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final NavigationHandlerPair builder;
	
	BuilderBBothListener(MediaDetailParser context, NavigationHandlerPair builder)
	{
		this.context=context;
		this.builder=builder;
	}
	
	@Override
	public void end(String body)
	{
		// The same raw text becomes the value of both the primary and the secondary handler.
		builder.getPrimaryHandler().setValue(body);
		builder.getSecondaryHandler().setValue(body);
	}
}
