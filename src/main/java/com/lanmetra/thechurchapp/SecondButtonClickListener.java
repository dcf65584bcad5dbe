package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the playlist activity as cancelled when the button is clicked, back to Now Playing.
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
		activity.finishCanceled();
	}
}
