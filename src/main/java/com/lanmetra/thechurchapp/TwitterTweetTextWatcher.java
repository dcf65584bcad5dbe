/*
 * Keeps the tweet screen's character count current: after every change to the watched text, the
 * activity recounts it.
 */
package com.lanmetra.thechurchapp;

import android.text.Editable;
import android.text.TextWatcher;

class TwitterTweetTextWatcher implements TextWatcher {
    final TwitterTweetActivity owner;
    final TwitterTweetActivity activity;

    TwitterTweetTextWatcher(TwitterTweetActivity owner, TwitterTweetActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Android calls afterTextChanged once the Editable already holds the new text, so the count
     * matches it. The other two callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateCharacterCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
