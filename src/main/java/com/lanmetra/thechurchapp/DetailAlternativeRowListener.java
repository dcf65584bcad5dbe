/*
 * Turns each alternative-row element's text into a tag through TextParser.parseOptional and adds
 * it to MediaDetail.tags. That list must exist before parsing starts.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailAlternativeRowListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	
	DetailAlternativeRowListener(MediaDetailParser context, MediaDetail detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// Tags build up across repeated elements. A null result is dropped, so the list never
		// gains a null.
		String msg=TextParser.parseOptional("MediaDetailParser", body);
		if (msg!=null) this.detail.tags.add(msg);
	}
}
