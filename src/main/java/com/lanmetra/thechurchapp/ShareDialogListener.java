package com.lanmetra.thechurchapp;

import android.content.DialogInterface;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;

/**
 * Handles a share dialog choice by index. 0 opens the URL, 1 emails it, and 2 and 3 only show a
 * message. Other indexes do nothing.
 */
class ShareDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;

    ShareDialogListener(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case (0):
                // Both link actions use the web view's current URL.
                AppUtil.openUrl(activity, activity.webView.getUrl());
                break;
            case (1):
                AppUtil.sendEmail(activity, activity.getString(R.string.email_share_subject), activity.webView.getUrl());
                break;
            case (2):
                AppUtil.displayMessage(activity, "Post Link to Twitter");
                break;
            case (3):
                AppUtil.displayMessage(activity, "Post Link to Facebook");
                break;
        }
    }
}
