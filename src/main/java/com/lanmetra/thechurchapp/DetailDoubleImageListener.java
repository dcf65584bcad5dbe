/*
 * When an artwork double-density element ends, its text is parsed with TextParser.parseUrl and set
 * on the detail's artwork. The artwork must exist before this element ends.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailDoubleImageListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	
	DetailDoubleImageListener(MediaDetailParser context, MediaDetail detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// Sets the artwork's double-density URL. Its main URL is set by DetailImageListener, and
		// neither overwrites the other.
		detail.artwork.setDoubleUrl(TextParser.parseUrl("MediaDetailParser", body));
	}
}
