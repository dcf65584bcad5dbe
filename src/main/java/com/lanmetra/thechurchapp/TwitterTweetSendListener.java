/*
 * Click handler for the tweet screen's send button: shows the spinner, then calls submitTweet on
 * the activity.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class TwitterTweetSendListener implements View.OnClickListener {
    final TwitterTweetActivity owner;
    final TwitterTweetActivity activity;

    TwitterTweetSendListener(TwitterTweetActivity owner, TwitterTweetActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Visibility is set first so the spinner is already up when submitTweet begins.
        this.activity.setSpinnerVisibility(View.VISIBLE);
        this.activity.submitTweet();
    }
}
