package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class NestedTextListener2 implements EndTextElementListener
{
	final AppDetailParser context;
	final MediaResult item;

	NestedTextListener2(AppDetailParser context, MediaResult item)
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
