/*
 * Back button handler for the playlist screen. It reacts to every click the same way and holds
 * only the activity reference.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the playlist activity as cancelled when the button is clicked, back to Now Playing.
 */
class PlaylistBackListener implements View.OnClickListener
{
	final NowPlayingPlaylistActivity activity;
	
	PlaylistBackListener(NowPlayingPlaylistActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.finishCanceled();
	}
}
