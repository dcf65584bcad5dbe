/*
 * Menu button handler: a click opens the browser activity's actions dialog, and the clicked view
 * is not used.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class BrowserMenuListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserMenuListener(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showActionsDialog();
    }
}
