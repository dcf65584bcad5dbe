package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailDescriptionListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	
	DetailDescriptionListener(MediaDetailParser context, ShowItem detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// label takes parseOptional's result directly, so whatever it returns, null included, is
		// stored as is.
		detail.label=TextParser.parseOptional("MediaDetailParser", body);
	}
}
