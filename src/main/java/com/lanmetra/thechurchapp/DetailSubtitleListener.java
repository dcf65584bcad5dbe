package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailSubtitleListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	
	DetailSubtitleListener(MediaDetailParser context, ShowItem detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// Stores TextParser.parseOptional's result in summary as returned. Unlike
		// DetailAlternativeRowListener, there is no null check.
		detail.summary=TextParser.parseOptional("MediaDetailParser", body);
	}
}
