package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AudioGroupDownloadableListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	
	AudioGroupDownloadableListener(MediaDetailParser context, ShowItem detail)
	{
		this.context=context;
		this.detail=detail;
	}
	
	@Override
	public void end(String body)
	{
		// Boolean.parseBoolean gives true only for "true" in any case; null, empty or any other
		// text sets enabled to false.
		detail.enabled=Boolean.parseBoolean(body);
	}
}
