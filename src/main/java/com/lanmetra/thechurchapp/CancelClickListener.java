/*
 * Dialog button handler that cancels the dialog, which also triggers the dialog's cancel listener
 * if one is set.
 */
package com.lanmetra.thechurchapp;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AuthenticationActivity activity;
    
    CancelClickListener(AuthenticationActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
    }
}
