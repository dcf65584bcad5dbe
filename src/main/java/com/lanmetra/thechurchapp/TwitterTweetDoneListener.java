package com.lanmetra.thechurchapp;

import android.view.View;

class TwitterTweetDoneListener implements View.OnClickListener {
    final TwitterTweetActivity owner;
    final TwitterTweetActivity activity;

    TwitterTweetDoneListener(TwitterTweetActivity owner, TwitterTweetActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setSpinnerVisibility(0);
        this.activity.submitTweet();
    }
}
