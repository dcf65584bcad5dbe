/*
 * Sets MediaDetail's downloadable flag when the matching element ends. Each end overwrites the
 * flag, so the last element in the document decides.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AudioGroupDownloadableListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	
	AudioGroupDownloadableListener(MediaDetailParser context, MediaDetail detail)
	{
		this.context=context;
		this.detail=detail;
	}
	
	@Override
	public void end(String body)
	{
		// Boolean.parseBoolean gives true only for "true" in any case; null, empty or any other
		// text sets downloadable to false.
		detail.downloadable=Boolean.parseBoolean(body);
	}
}
