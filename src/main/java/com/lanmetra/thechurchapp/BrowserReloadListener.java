/*
 * Reload button handler: reloads the web view's current page; the navigation buttons are not
 * refreshed here.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class BrowserReloadListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserReloadListener(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
