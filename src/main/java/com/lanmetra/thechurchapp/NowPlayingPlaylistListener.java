/*
 * Forwards every click, whatever view raised it, into openPlaylist on the Now Playing activity
 * given at construction, and does nothing else.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Click handler that opens the activity's playlist and keeps no state of its own.
 */
class NowPlayingPlaylistListener implements View.OnClickListener
{
    final NowPlayingActivity activity;

    NowPlayingPlaylistListener(NowPlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.openPlaylist();
    }
}
