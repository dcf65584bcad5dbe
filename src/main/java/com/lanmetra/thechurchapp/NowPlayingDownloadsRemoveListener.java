package com.lanmetra.thechurchapp;

import android.view.View;
import android.widget.ImageButton;

/**
 * Per-row button: hides itself, hands the row's track to downloadTrack, then refreshes the edit
 * button.
 */
class NowPlayingDownloadsRemoveListener
        implements View.OnClickListener
{
    final ImageButton button;
    final AudioTrack item;
    final NowPlayingDownloadsActivity downloadsActivity;
    final NowPlayingDownloadsActivity activity;

    NowPlayingDownloadsRemoveListener(NowPlayingDownloadsActivity activity, ImageButton button, AudioTrack item, NowPlayingDownloadsActivity downloadsActivity)
    {
        this.activity = activity;
        this.button = button;
        this.item = item;
        this.downloadsActivity = downloadsActivity;
    }

    @Override
    public void onClick(View v)
    {
        this.button.setVisibility(8);
        this.activity.downloadTrack(this.item);
        // Runs after downloadTrack so that the edit button reflects the updated state.
        this.downloadsActivity.updateEditButton();
    }
}
