/*
 * Runs when the sharing element closes. Under SAX its child elements end first, so listeners built
 * on the same SharingInfo have already written their fields when it is attached.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

class MediaSharingListener implements EndElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	final SharingInfo file;

	MediaSharingListener(MediaDetailParser context, MediaDetail detail, SharingInfo file)
	{
		this.context=context;
		this.detail=detail;
		this.file=file;
	}

	@Override
	public void end()
	{
		// Attaches the SharingInfo by reference, so field writes made after this still show in the
		// item's sharing.
		detail.sharing=file;
	}
}
