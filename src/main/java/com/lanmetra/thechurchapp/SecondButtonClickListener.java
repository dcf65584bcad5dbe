package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the playlist activity as OK when the button is clicked.
 */
class SecondButtonClickListener implements View.OnClickListener
{
	final NowPlayingPlaylistActivity activity;
	
	SecondButtonClickListener(NowPlayingPlaylistActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.finishOk();
	}
}
