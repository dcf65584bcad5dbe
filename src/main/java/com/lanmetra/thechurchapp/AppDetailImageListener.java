package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AppDetailImageListener implements EndTextElementListener
{
	final AppDetailParser context;
	final MediaResult item;

	AppDetailImageListener(AppDetailParser context, MediaResult item)
	{
		this.context=context;
		this.item=item;
	}
	
	@Override
	public void end(String body)
	{
		item.extras.url=body;
	}
}
