/*
 * End-of-text callback for the email subject element during media detail parsing. The value lives
 * on the given SharingInfo, not on the MediaDetail itself.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class MediaEmailSubjectListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final SharingInfo file;

	MediaEmailSubjectListener(MediaDetailParser context, SharingInfo file)
	{
		this.context=context;
		this.file=file;
	}

	@Override
	public void end(String body)
	{
		// The raw element text is copied, unparsed, into the sharing's emailSubject field.
		file.emailSubject=body;
	}
}
