package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the downloads screen through finishCanceled, back to Now Playing.
 */
class NowPlayingDownloadsRefreshListener
        implements View.OnClickListener
{
    final NowPlayingDownloadsActivity activity;

    NowPlayingDownloadsRefreshListener(NowPlayingDownloadsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finishCanceled();
    }
}
