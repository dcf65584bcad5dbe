package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class MediaFacebookPostListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final PhotoInfo file;
	
	MediaFacebookPostListener(MediaDetailParser context, PhotoInfo file)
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
