package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class MediaDurationListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final PhotoInfo file;
	
	MediaDurationListener(MediaDetailParser context, PhotoInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The raw element text is copied, unparsed, into the photo's credit field.
		file.credit=body;
	}
}
