/*
 * Keeps the Context it is built with so that, when run, it can resolve the launch-failure title
 * and lock message strings from that Context's resources.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;

import com.lanmetra.thechurchapp.generic.R;

final class ErrorMessageRunnable implements Runnable {
    final Context context;

    ErrorMessageRunnable(Context context) {
        this.context = context;
    }
    @Override
    public void run() {
        String errorTitle = this.context.getString(R.string.error_could_not_launch);
        String lockMessage = this.context.getString(R.string.error_lock_message);
    }
}
