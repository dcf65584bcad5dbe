/*
 * End-of-text callback for the email body element. It fills the SharingInfo passed in, which
 * reaches the MediaDetail only once that object is attached as its sharing.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class MediaEmailBodyListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final SharingInfo file;

	MediaEmailBodyListener(MediaDetailParser context, SharingInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The element text is stored as the sharing's emailBody, as a plain string.
		file.emailBody=body;
	}
}
