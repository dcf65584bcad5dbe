package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailThumbnailListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	
	DetailThumbnailListener(MediaDetailParser context, ShowItem detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// Stores TextParser.parseOptional's result in summary as returned. Unlike
		// DetailTagListener, there is no null check.
		detail.summary=TextParser.parseOptional("MediaDetailParser", body);
	}
}
