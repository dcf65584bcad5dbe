package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class BuilderValueListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	
	BuilderValueListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Sets the override title from TextParser.parseOptional. BuilderSubtitleListener writes
		// the same field, so the last element wins.
		builder.setOverrideTitle(TextParser.parseOptional("MediaDetailParser", body));
	}
}
