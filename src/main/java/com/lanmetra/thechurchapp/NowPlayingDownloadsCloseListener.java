package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the downloads screen through finishOk, which also closes Now Playing.
 */
class NowPlayingDownloadsCloseListener
        implements View.OnClickListener
{
    final NowPlayingDownloadsActivity activity;

    NowPlayingDownloadsCloseListener(NowPlayingDownloadsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finishOk();
    }
}
