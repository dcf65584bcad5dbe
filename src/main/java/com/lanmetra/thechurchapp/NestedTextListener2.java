package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class NestedTextListener2 implements EndTextElementListener
{
	final MediaResultParser context;
	final MediaResult item;

	NestedTextListener2(MediaResultParser context, MediaResult item)
	{
		this.context=context;
		this.item=item;
	}
	
	@Override
	public void end(String body)
	{
		// The item's content object must already exist, or this write throws NullPointerException.
		item.content.text=body;
	}
}
