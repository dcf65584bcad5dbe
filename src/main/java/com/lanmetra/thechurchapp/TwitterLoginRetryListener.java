/*
 * Click handler for the login retry button: shows the activity's spinner, then resubmits the
 * credentials.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class TwitterLoginRetryListener implements View.OnClickListener {
    final TwitterLoginActivity owner;
    final TwitterLoginActivity activity;

    TwitterLoginRetryListener(TwitterLoginActivity owner, TwitterLoginActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Spinner is made visible before submitting so progress shows for the whole attempt.
        this.activity.setSpinnerVisibility(View.VISIBLE);
        this.activity.submitCredentials();
    }
}
