/*
 * Click listener for the downloads screen that ignores which view was clicked, so every click
 * calls finishCanceled on the activity it was built with.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Ends the downloads screen through finishCanceled, back to Now Playing.
 */
class NowPlayingDownloadsToggleListener
        implements View.OnClickListener
{
    final NowPlayingDownloadsActivity activity;

    NowPlayingDownloadsToggleListener(NowPlayingDownloadsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finishCanceled();
    }
}
