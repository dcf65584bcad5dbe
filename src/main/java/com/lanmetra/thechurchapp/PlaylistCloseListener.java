/*
 * Close button handler for the playlist screen. PlaylistBackListener, its counterpart, finishes
 * with finishCanceled instead of finishOk.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the playlist activity as OK when the button is clicked, which also closes Now Playing.
 */
class PlaylistCloseListener implements View.OnClickListener
{
	final NowPlayingPlaylistActivity activity;

	PlaylistCloseListener(NowPlayingPlaylistActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finishOk();
	}

}
