/*
 * End-of-text callback for the Facebook post element during media detail parsing. Like the other
 * sharing listeners, it writes only to its own SharingInfo.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class MediaFacebookPostListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final SharingInfo file;
	
	MediaFacebookPostListener(MediaDetailParser context, SharingInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The raw element text is copied, unparsed, into the sharing's facebookPost field.
		file.facebookPost=body;
	}
}
