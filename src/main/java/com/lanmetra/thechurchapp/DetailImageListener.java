package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailImageListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	
	DetailImageListener(MediaDetailParser context, ShowItem detail)
	{
		this.context=context;
		this.detail=detail;
	}
	
	@Override
	public void end(String body)
	{
		// primaryLink must already exist on the item. Only its URL is set here, from
		// TextParser.parseUrl.
		detail.primaryLink.setDefaultUrl(TextParser.parseUrl("MediaDetailParser", body));
	}
}
