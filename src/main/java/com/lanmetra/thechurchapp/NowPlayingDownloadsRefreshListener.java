package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the downloads screen through finishOk rather than finishCanceled.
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
        this.activity.finishOk();
    }
}
