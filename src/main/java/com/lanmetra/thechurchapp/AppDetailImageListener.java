/*
 * When the element ends, its text goes unparsed into content.imageUrl, replacing any earlier
 * value.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AppDetailImageListener implements EndTextElementListener
{
	final AppDetailParser context;
	final AppDetail item;

	AppDetailImageListener(AppDetailParser context, AppDetail item)
	{
		this.context=context;
		this.item=item;
	}
	
	@Override
	public void end(String body)
	{
		item.content.imageUrl=body;
	}
}
