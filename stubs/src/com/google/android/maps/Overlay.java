package com.google.android.maps;

import android.graphics.Canvas;

/*
 * Stand-in for the Google Maps v1 add-on, which no package registry serves: only the members that
 * the app calls, enough for pins, the bubble and taps to run. It draws no map tiles.
 */
public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** True when the tap at the point was taken by this overlay. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
