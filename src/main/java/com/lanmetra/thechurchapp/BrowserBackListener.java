/*
 * Back button handler: steps the web view back one page, then has the activity refresh its
 * navigation buttons for the new history position.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class BrowserBackListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserBackListener(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.goBack();
        activity.updateNavButtons();
    }
}
