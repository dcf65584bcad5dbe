package com.google.android.maps;

import android.app.Activity;

/*
 * Stand-in for the Google Maps v1 add-on, which no package registry serves: only the members that
 * the app calls, enough for pins, the bubble and taps to run. It draws no map tiles.
 */
public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
