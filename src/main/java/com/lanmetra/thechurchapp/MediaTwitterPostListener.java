/*
 * End-of-text callback for the Twitter post element in a media detail. The text ends up on the
 * SharingInfo passed at construction.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class MediaTwitterPostListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final SharingInfo file;
	
	MediaTwitterPostListener(MediaDetailParser context, SharingInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The raw element text is copied into the sharing's twitterPost field.
		file.twitterPost=body;
	}
}
