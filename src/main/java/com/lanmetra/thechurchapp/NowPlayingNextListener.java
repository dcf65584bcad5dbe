package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Click handler that opens the activity's playlist and keeps no state of its own.
 */
class NowPlayingNextListener implements View.OnClickListener
{
    final NowPlayingActivity activity;

    NowPlayingNextListener(NowPlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.openPlaylist();
    }
}
