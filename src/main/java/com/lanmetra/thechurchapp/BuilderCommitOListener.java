package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

class BuilderCommitOListener implements EndElementListener
{
	final MediaDetailParser context;
	final ScreenConfig builder;
	final ShowItem detail;

	BuilderCommitOListener(MediaDetailParser context, ShowItem detail, ScreenConfig builder)
	{
		this.context=context;
		this.detail=detail;
		this.builder=builder;
	}
	
	@Override
	public void end()
	{
		// The snapshot is taken before reset, because the one builder is reused for the next entry
		// added to links.
		detail.links.add(builder.copy());
		builder.reset();
	}
}
