package com.lanmetra.thechurchapp;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;

/**
 * Handles a share dialog choice by index. 0 opens the URL, 1 emails it, 2 shares it on Twitter and
 * 3 only shows a message. Other indexes do nothing.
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
                // The Twitter share starts from the page's title and link, as the sharing bar's does.
                Intent tweet = new Intent(activity, TwitterLoginActivity.class);
                tweet.putExtra("status", activity.getTitleBar().getTitle());
                tweet.putExtra("url", activity.webView.getUrl());
                activity.startActivity(tweet);
                break;
            case (3):
                AppUtil.displayMessage(activity, "Post Link to Facebook");
                break;
        }
    }
}
