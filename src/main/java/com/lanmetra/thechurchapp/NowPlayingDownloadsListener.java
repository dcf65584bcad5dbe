/*
 * Forwards every click, whatever view raised it, into openDownloads on the Now Playing activity
 * given at construction.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Click handler that opens the activity's downloads list and keeps no state of its own.
 */
class NowPlayingDownloadsListener implements View.OnClickListener
{
    final NowPlayingActivity activity;

    NowPlayingDownloadsListener(NowPlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.openDownloads();
    }
}
