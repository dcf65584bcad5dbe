/*
 * Click handler for the tweet screen's cancel button; it simply delegates to the activity's
 * finishActivity.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class TwitterTweetCancelListener implements View.OnClickListener {
    final TwitterTweetActivity owner;
    final TwitterTweetActivity activity;

    TwitterTweetCancelListener(TwitterTweetActivity owner, TwitterTweetActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishActivity();
    }
}
