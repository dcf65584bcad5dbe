package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

class MediaFileAttachListener implements EndElementListener
{
	final MediaDetailParser context;
	final ShowItem detail;
	final PhotoInfo file;

	MediaFileAttachListener(MediaDetailParser context, ShowItem detail, PhotoInfo file)
	{
		this.context=context;
		this.detail=detail;
		this.file=file;
	}

	@Override
	public void end()
	{
		// Attaches the PhotoInfo by reference, so field writes made after this still show in the
		// item's metadata.
		detail.metadata=file;
	}
}
