/*
 * Forwards each click on the Now Playing close control to the activity's closeActivity, logging it
 * under the NowPlayingActivity tag first.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;
import android.view.View;

class NowPlayingCloseListener implements View.OnClickListener
{
    final NowPlayingActivity activity;

    NowPlayingCloseListener(NowPlayingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Log.d("NowPlayingActivity", "Close being clicked");
        this.activity.closeActivity();
    }
}
