/*
 * Maps the gestures that GestureTouchListener reports for the forward control onto
 * NowPlayingActivity. onPress and onRelease write the activity's startTime and seekPending fields,
 * so a press time is set only from a press until the release that follows it.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.view.View;

import com.lanmetra.util.touch.GestureTouchListener;

import java.util.Calendar;

/**
 * Forward control: a tap calls nextTrack, a press records startTime, a hold seeks forward, and
 * release ends the seek.
 */
class NowPlayingForwardListener extends GestureTouchListener
{
    final NowPlayingActivity activity;

    NowPlayingForwardListener(NowPlayingActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onTap(View v)
    {
        this.activity.nextTrack();
    }

    @Override
    public void onPress(View v)
    {
        this.activity.startTime = Calendar.getInstance();
    }

    @Override
    public void onHold(View v)
    {
        this.activity.seekForward();
    }

    /**
     * Resets the press state set in onPress before handing the player to the activity's onRelease.
     */
    @Override
    public void onRelease(View v)
    {
        this.activity.seekPending = false;
        this.activity.startTime = null;
        // Both fields are cleared before this call, so the activity's onRelease already sees no
        // pending seek and no start time.
        this.activity.onRelease(this.activity.getPlayer());
    }
}
