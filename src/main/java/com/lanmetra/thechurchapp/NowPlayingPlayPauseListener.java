/*
 * Forwards each click on the Now Playing play/pause control to the activity's togglePlayPause,
 * logging it under the NowPlayingActivity tag first.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;
import android.view.View;

class NowPlayingPlayPauseListener implements View.OnClickListener
{
    final NowPlayingActivity activity;

    NowPlayingPlayPauseListener(NowPlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Log.d("NowPlayingActivity", "PlayPause being clicked");
        this.activity.togglePlayPause();
    }
}
