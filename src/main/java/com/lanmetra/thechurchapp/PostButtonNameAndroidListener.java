/*
 * Post-button name listener for the override title. getTitle prefers overrideTitle, so a value set
 * here hides any primary title unless parseOptional returns null.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class PostButtonNameAndroidListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	
	PostButtonNameAndroidListener(MediaDetailParser context, ScreenConfig builder)
	{
		this.context=context;
		this.builder=builder;
	}

	@Override
	public void end(String body)
	{
		// Sets the override title from TextParser.parseOptional. This is the same field that
		// PreButtonNameAndroidListener writes.
		builder.setOverrideTitle(TextParser.parseOptional("MediaDetailParser", body));
	}
}
