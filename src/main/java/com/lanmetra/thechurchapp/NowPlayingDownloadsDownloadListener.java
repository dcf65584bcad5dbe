/*
 * Handles a tap on one row's download button on the downloads screen. The row's AudioTrack goes to
 * downloadTrack on activity, and the edit-button refresh goes to downloadsActivity. Both fields
 * are NowPlayingDownloadsActivity references and may point to the same screen.
 */
package com.lanmetra.thechurchapp;

import android.view.View;
import android.widget.ImageButton;

/**
 * Per-row button: hides itself, hands the row's track to downloadTrack, then refreshes the edit
 * button.
 */
class NowPlayingDownloadsDownloadListener
        implements View.OnClickListener
{
    final ImageButton button;
    final AudioTrack item;
    final NowPlayingDownloadsActivity downloadsActivity;
    final NowPlayingDownloadsActivity activity;

    NowPlayingDownloadsDownloadListener(NowPlayingDownloadsActivity activity, ImageButton button, AudioTrack item, NowPlayingDownloadsActivity downloadsActivity)
    {
        this.activity = activity;
        this.button = button;
        this.item = item;
        this.downloadsActivity = downloadsActivity;
    }

    @Override
    public void onClick(View v)
    {
        // Nothing in this listener makes the button visible again after the click.
        this.button.setVisibility(View.GONE);
        this.activity.downloadTrack(this.item);
        // Runs after downloadTrack so that the edit button reflects the updated state.
        this.downloadsActivity.updateEditButton();
    }
}
