package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailSecondaryLinkListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	
	DetailSecondaryLinkListener(MediaDetailParser context, ShowItem detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// Sets primaryLink's alternate URL. Its main URL is set by DetailSecondaryListener, and
		// neither overwrites the other.
		detail.primaryLink.setProductionUrl(TextParser.parseUrl("MediaDetailParser", body));
	}
}
