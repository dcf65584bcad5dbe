package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailDoubleImageListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	
	DetailDoubleImageListener(MediaDetailParser context, ShowItem detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// Sets primaryLink's alternate URL. Its main URL is set by DetailImageListener, and
		// neither overwrites the other.
		detail.primaryLink.setDoubleUrl(TextParser.parseUrl("MediaDetailParser", body));
	}
}
