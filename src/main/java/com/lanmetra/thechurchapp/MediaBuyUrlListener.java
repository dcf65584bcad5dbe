package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class MediaBuyUrlListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final PhotoInfo file;

	MediaBuyUrlListener(MediaDetailParser context, PhotoInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The text goes through TextParser.parseUrl, tagged with the parser's name, into the
		// photo's imageUrl field.
		file.imageUrl=TextParser.parseUrl("MediaDetailParser", body);
	}
}
