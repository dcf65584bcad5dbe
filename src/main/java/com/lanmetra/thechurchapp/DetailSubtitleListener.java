/*
 * When the subtitle element ends, MediaDetail.subtitle is set from the element text through
 * TextParser.parseOptional. Whatever that returns replaces any earlier subtitle.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class DetailSubtitleListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	
	DetailSubtitleListener(MediaDetailParser context, MediaDetail detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// Stores TextParser.parseOptional's result in subtitle as returned. Unlike
		// DetailAlternativeRowListener, there is no null check.
		detail.subtitle=TextParser.parseOptional("MediaDetailParser", body);
	}
}
