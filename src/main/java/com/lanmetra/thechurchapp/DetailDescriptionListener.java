package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailDescriptionListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	
	DetailDescriptionListener(MediaDetailParser context, MediaDetail detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// description takes parseOptional's result directly, so whatever it returns, null included, is
		// stored as is.
		detail.description=TextParser.parseOptional("MediaDetailParser", body);
	}
}
