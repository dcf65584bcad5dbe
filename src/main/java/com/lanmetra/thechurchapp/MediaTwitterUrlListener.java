/*
 * End-of-text callback for the Twitter link element during media detail parsing. Unlike the post
 * and email listeners, it parses the text as a URL rather than storing it raw.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class MediaTwitterUrlListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final SharingInfo file;

	MediaTwitterUrlListener(MediaDetailParser context, SharingInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The text goes through TextParser.parseUrl, tagged with the parser's name, into the
		// sharing's twitterUrl.
		file.twitterUrl=TextParser.parseUrl("MediaDetailParser", body);
	}
}
