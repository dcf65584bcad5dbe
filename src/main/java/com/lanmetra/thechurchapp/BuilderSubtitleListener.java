package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class BuilderSubtitleListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final NavigationHandlerPair builder;
	
	BuilderSubtitleListener(MediaDetailParser context, NavigationHandlerPair builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Sets the override title from TextParser.parseOptional. This is the same field that
		// BuilderValueListener writes.
		builder.setOverrideTitle(TextParser.parseOptional("MediaDetailParser", body));
	}
}
