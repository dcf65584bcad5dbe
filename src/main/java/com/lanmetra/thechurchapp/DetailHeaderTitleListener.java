/*
 * Stores a media detail's header title straight from the element text. Each element end replaces
 * the earlier header title.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class DetailHeaderTitleListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final MediaDetail detail;
	
	DetailHeaderTitleListener(MediaDetailParser context, MediaDetail detail)
	{
		this.context=context;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// The raw element text becomes the item's header title, with no trimming or parsing.
		detail.headerTitle=body;
	}
}
