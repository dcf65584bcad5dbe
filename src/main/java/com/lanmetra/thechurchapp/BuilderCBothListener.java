package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class BuilderCBothListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;

	BuilderCBothListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Both handlers get the raw text as their override URI. BuilderUrlListener, by contrast,
		// resolves against baseUri first.
		builder.getPrimaryHandler().setOverrideUriFromString(body);
		builder.getSecondaryHandler().setOverrideUriFromString(body);
	}
}
