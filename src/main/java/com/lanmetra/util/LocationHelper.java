/*
 * Process-wide singleton that keeps the device's most recent position as a GeoPoint and computes
 * great-circle distances in miles. start() uses a last known fix if the network or GPS provider
 * has one. Otherwise it asks the network provider for updates, falls back to GPS when that
 * provider is disabled, and posts a LocationTimeoutTask that stops updates after 30 seconds. The
 * first delivered fix stops updates and is stored, so getLastGeoPoint stays null until either path
 * succeeds.
 */
package com.lanmetra.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.lanmetra.thechurchapp.TheChurchApp;

import java.util.Locale;

public class LocationHelper implements LocationListener {
    private static LocationHelper instance = null;

    private LocationManager locationManager;
    private Runnable timeoutTask;
    /**
     * Tracks which provider is being tried; onProviderDisabled switches it to GPS once, and
     * nothing sets it back.
     */
    private String provider = LocationManager.NETWORK_PROVIDER;
    private GeoPoint lastGeoPoint = null;
    private Handler handler;

    private LocationHelper() {
        // A Handler built without a Looper argument binds to the creating thread's Looper, so the
        // first getInstance call must come from a thread that has one, such as the main thread.
        this.handler = new Handler();
        this.locationManager = (LocationManager) TheChurchApp.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    // Converts decimal degress into radians
    private static double toRadians(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * @return The distance in Miles between two points, given the latitude/longitude of those points.
     */
    public static double distanceMiles(double lat1, double lon1, double lat2, double lon2) {
        // Mean Earth radius in kilometres; the haversine result is converted at 0.621371192 miles
        // per kilometre. Example: (0,0) to (1,0) is about 111.19 km, returned as 69.09.
        double earthRadius = 6371.0;
        double latRads1 = toRadians(lat1);
        double lonRads1 = toRadians(lon1);
        double latRads2 = toRadians(lat2);
        double lonRads2 = toRadians(lon2);
        double dLat = latRads2 - latRads1;
        double dLon = lonRads2 - lonRads1;
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) + 
                   Math.cos(latRads1) * Math.cos(latRads2) * 
                   Math.sin(dLon/2) * Math.sin(dLon/2); 
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a)); 
        double distanceKm = earthRadius * c;
        double distanceMi = distanceKm * 0.621371192;
        // Locale.US keeps '.' as the decimal separator, so Double.valueOf can parse the
        // two-decimal string.
        return Double.valueOf(String.format(Locale.US, "%.2f", distanceMi));
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    private void updateLocation(Location loc) {
        // Microdegrees, truncated toward zero: 51.5074 becomes 51507400.
        int latE6 = (int) (loc.getLatitude() * 1E6);
        int lngE6 = (int) (loc.getLongitude() * 1E6);

        lastGeoPoint = new GeoPoint(latE6, lngE6);
    }

    private Location getLastKnownLocation() {
        // The network fix is preferred; GPS is asked only when the network provider has none.
        Location result = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (result == null) {
            result = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return result;
    }

    private void startLocationRequest() {
        // Each request creates a new timeout task; an earlier one that is still posted is not
        // removed.
        timeoutTask = createTimeoutTask();

        // attempt to fix current location via network provider
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);

        // limit the amount of time to wait for the location
        handler.postDelayed(timeoutTask, 1000 * 30);
    }

    private Runnable createTimeoutTask() {
        return new LocationTimeoutTask(this, this);
    }

    final void stopUpdates() {
        locationManager.removeUpdates(this);
    }

    public void start() {
        Location loc = getLastKnownLocation();

        if (loc == null) {
            startLocationRequest();
        } else {
            Log.d("LocationUtil", "We have a last known location so we're going to roll with that.");
            updateLocation(loc);
        }
    }

    public GeoPoint getLastGeoPoint() {
        return lastGeoPoint;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stopping updates first means only this first fix is taken.
        stopUpdates();
        Log.d("LocationUtil", "We have a location!!!");
        updateLocation(location);
    }

    @Override
    public void onProviderDisabled(String p) {
        if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            Log.d("LocationUtil", "Network provider is not enabled, attempting GPS.");
            provider = LocationManager.GPS_PROVIDER;
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        } else {
            Log.d("LocationUtil", "Neither network nor GPS providers are enabled.");
            stopUpdates();
        }
    }

    @Override
    public void onStatusChanged(String s, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }
}
