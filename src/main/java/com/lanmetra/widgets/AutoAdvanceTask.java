/*
 * Advances the slide show unless skipNextAdvance is set, clears that flag, then reposts itself
 * every 10 seconds.
 */
package com.lanmetra.widgets;

class AutoAdvanceTask implements Runnable
{
	final SlideShowImageView owner;

	AutoAdvanceTask(SlideShowImageView owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (!owner.skipNextAdvance)
		{
			owner.advance(true);
		}
		owner.skipNextAdvance = false;
		owner.handler.postDelayed(this, 10000);
	}
}
