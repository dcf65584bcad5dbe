package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class DetailHeaderTitleListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	
	DetailHeaderTitleListener(MediaDetailParser context, ShowItem detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// The raw element text becomes the item's subtitle, with no trimming or parsing.
		detail.subtitle=body;
	}
}
