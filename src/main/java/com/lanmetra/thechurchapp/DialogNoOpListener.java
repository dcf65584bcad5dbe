/*
 * Dialog click listener whose onClick does nothing for any button; it does not use the stored
 * activity.
 */
package com.lanmetra.thechurchapp;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;

    DialogNoOpListener(BrowserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
