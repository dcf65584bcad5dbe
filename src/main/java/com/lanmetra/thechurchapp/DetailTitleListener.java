/*
 * Sets MediaDetail.title when a title element ends, using TextParser.parseTitle's result for the
 * text. A repeated element overwrites the earlier title.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailTitleListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	
	DetailTitleListener(MediaDetailParser context, MediaDetail detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// The title passes through TextParser.parseTitle, tagged with the parser's name, and is
		// not stored raw.
		detail.title=TextParser.parseTitle("MediaDetailParser", body);
	}
}
