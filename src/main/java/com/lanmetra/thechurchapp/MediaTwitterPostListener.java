package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class MediaTwitterPostListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final PhotoInfo file;
	
	MediaTwitterPostListener(MediaDetailParser context, PhotoInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The raw element text is copied into the photo's title field.
		file.title=body;
	}
}
