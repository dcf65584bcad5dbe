/*
 * Pre-button name listener for the primary title. getTitle returns it only while no override title
 * is set, and reset clears it between buttons.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class PreButtonNameListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	
	PreButtonNameListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}
	
	@Override
	public void end(String body)
	{
		// Sets the pair's primary title through TextParser.parseTitle. PostButtonNameListener
		// writes this same field.
		builder.setPrimaryTitle(TextParser.parseTitle("MediaDetailParser", body));
	}
}
