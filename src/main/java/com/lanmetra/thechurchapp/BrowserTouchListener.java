/*
 * Refreshes the browser's navigation buttons on every touch of the view it is set on.
 */
package com.lanmetra.thechurchapp;

import android.view.MotionEvent;
import android.view.View;

class BrowserTouchListener implements View.OnTouchListener {
    final BrowserActivity activity;

    BrowserTouchListener(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.updateNavButtons();
        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }
}
