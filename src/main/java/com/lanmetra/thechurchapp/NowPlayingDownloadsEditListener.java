/*
 * Toggles the downloads list adapter between edit and normal mode on each click and relabels the
 * edit button to match.
 */
package com.lanmetra.thechurchapp;

import android.view.View;
import android.widget.Button;

class NowPlayingDownloadsEditListener
        implements View.OnClickListener
{
    final NowPlayingDownloadsActivity activity;
    final NowPlayingDownloadsActivity downloadsActivity;
    final Button editButton;

    NowPlayingDownloadsEditListener(NowPlayingDownloadsActivity activity, NowPlayingDownloadsActivity downloadsActivity, Button editButton)
    {
        this.activity = activity;
        this.downloadsActivity = downloadsActivity;
        this.editButton = editButton;
    }

    @Override
    public void onClick(View v)
    {
        // The adapter's current mode picks the branch, and the label then names what the next
        // click does, so in edit mode it reads Done.
        if (this.downloadsActivity.adapter.isEditMode()) {
            this.downloadsActivity.adapter.setEditMode(false);
            this.editButton.setText("Edit");
        } else {
            this.downloadsActivity.adapter.setEditMode(true);
            this.editButton.setText("Done");
        }
    }
}
