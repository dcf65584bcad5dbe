package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Click handler that opens the activity's downloads list and keeps no state of its own.
 */
class NowPlayingPreviousListener implements View.OnClickListener
{
    final NowPlayingActivity activity;

    NowPlayingPreviousListener(NowPlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.openDownloads();
    }
}
