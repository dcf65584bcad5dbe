/*
 * Closes one post-button element in media detail parsing by storing a copy of the shared builder
 * and then clearing it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

class PostButtonEndListener implements EndElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	final MediaDetail detail;

	PostButtonEndListener(MediaDetailParser context, MediaDetail detail, ScreenConfig builder)
	{
		this.context=context;
		this.detail=detail;
		this.builder=builder;
	}
	
	@Override
	public void end()
	{
		// The snapshot is taken before reset, because the one builder is reused for the next entry
		// added to postButtons.
		detail.postButtons.add(builder.copy());
		// reset assigns new handler objects rather than clearing the old ones, so the copy's
		// shared handlers stay intact.
		builder.reset();
	}
}
