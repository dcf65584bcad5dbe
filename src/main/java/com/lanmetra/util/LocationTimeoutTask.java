/*
 * Runnable that LocationHelper posts with a 30-second delay; when it runs, it logs the timeout and
 * removes the helper's location updates.
 */
package com.lanmetra.util;

import android.util.Log;

class LocationTimeoutTask implements Runnable {
    final LocationHelper helper;
    final LocationHelper locationHelper;

    LocationTimeoutTask(LocationHelper locationHelper, LocationHelper helper) {
        this.locationHelper = locationHelper;
        this.helper = helper;
    }

    @Override
    public void run() {
        Log.d("LocationUtil", "Attempting to get the current location took to long");
        helper.stopUpdates();
    }
}
