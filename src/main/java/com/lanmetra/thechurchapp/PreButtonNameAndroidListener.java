/*
 * Pre-button name listener for the override title. getTitle returns this title ahead of the
 * primary title whenever parseOptional gives a non-null value.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class PreButtonNameAndroidListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	
	PreButtonNameAndroidListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Sets the override title from TextParser.parseOptional. PostButtonNameAndroidListener writes
		// the same field, so the last element wins.
		builder.setOverrideTitle(TextParser.parseOptional("MediaDetailParser", body));
	}
}
