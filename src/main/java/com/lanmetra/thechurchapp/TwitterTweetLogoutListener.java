/*
 * Connects the tweet screen's logout button to logout on the activity field, whichever view was
 * clicked.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class TwitterTweetLogoutListener implements View.OnClickListener {
    final TwitterTweetActivity owner;
    final TwitterTweetActivity activity;

    TwitterTweetLogoutListener(TwitterTweetActivity owner, TwitterTweetActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.logout();
    }
}
