/*
 * Click handler for the login screen's cancel button: it asks the activity to hide its spinner and
 * finish.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class TwitterLoginCancelListener implements View.OnClickListener {
    final TwitterLoginActivity owner;
    final TwitterLoginActivity activity;

    TwitterLoginCancelListener(TwitterLoginActivity owner, TwitterLoginActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideSpinnerAndFinish();
    }
}
