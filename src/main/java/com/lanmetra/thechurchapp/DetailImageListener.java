/*
 * When an artwork image element ends, its text is parsed with TextParser.parseUrl and set as the
 * artwork's default URL. DetailDoubleImageListener fills the double-density URL of the same
 * artwork.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailImageListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	
	DetailImageListener(MediaDetailParser context, MediaDetail detail)
	{
		this.context=context;
		this.detail=detail;
	}
	
	@Override
	public void end(String body)
	{
		// artwork must already exist on the item. Only its URL is set here, from
		// TextParser.parseUrl.
		detail.artwork.setDefaultUrl(TextParser.parseUrl("MediaDetailParser", body));
	}
}
