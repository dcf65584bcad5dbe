/*
 * Post-button name listener for the primary title, which getTitle returns only while overrideTitle
 * is null. The builder is shared, so the title must arrive before PostButtonEndListener copies and
 * resets it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class PostButtonNameListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	
	PostButtonNameListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}
	
	@Override
	public void end(String body)
	{
		// Sets the primary title through TextParser.parseTitle. This is the same field that
		// PreButtonNameListener writes.
		builder.setPrimaryTitle(TextParser.parseTitle("MediaDetailParser", body));
	}
}
