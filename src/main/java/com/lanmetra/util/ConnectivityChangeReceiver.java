/*
 * Logs a line through TagLog for each broadcast it receives, after fetching the system
 * ConnectivityManager; it keeps no state between broadcasts.
 */
package com.lanmetra.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        conMgr.getActiveNetworkInfo();
        conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        TagLog.log("ConnectivityChange", "Broadcast received");
    }
}
