package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class BuilderBothListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final NavigationHandlerPair builder;
	
	BuilderBothListener(MediaDetailParser context, NavigationHandlerPair builder)
	{
		this.context=context;
		this.builder=builder;
	}
	
	@Override
	public void end(String body)
	{
		// The same raw text becomes the value of both handlers in the pair.
		builder.getPrimaryHandler().setValue(body);
		builder.getSecondaryHandler().setValue(body);
	}
}
