package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class MediaEmailBodyListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final PhotoInfo file;

	MediaEmailBodyListener(MediaDetailParser context, PhotoInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The element text is stored as the photo's date, as a plain string.
		file.date=body;
	}
}
