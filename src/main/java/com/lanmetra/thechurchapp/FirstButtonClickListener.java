package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the playlist activity as cancelled when the button is clicked.
 */
class FirstButtonClickListener implements View.OnClickListener
{
	final NowPlayingPlaylistActivity activity;

	FirstButtonClickListener(NowPlayingPlaylistActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finishCanceled();
	}

}
