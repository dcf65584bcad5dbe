package com.google.android.maps;

import android.graphics.Point;

/*
 * Stand-in for the Google Maps v1 add-on, which no package registry serves: only the members that
 * the app calls, enough for pins, the bubble and taps to run. It draws no map tiles.
 */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/** The pixel of the point in the map view, the view's middle being the map's centre. */
	public Point toPixels(GeoPoint point, Point out) {
		if (out == null)
			out = new Point();
		// A linear scale of the span to the view size, not the Mercator projection of the Maps
		// view.
		out.x = mapView.getWidth() / 2 + (int) ((long) (point.getLongitudeE6() - mapView.center.getLongitudeE6()) * mapView.getWidth() / mapView.lonSpanE6);
		out.y = mapView.getHeight() / 2 - (int) ((long) (point.getLatitudeE6() - mapView.center.getLatitudeE6()) * mapView.getHeight() / mapView.latSpanE6);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		int width = Math.max(1, mapView.getWidth());
		int height = Math.max(1, mapView.getHeight());
		int lon = mapView.center.getLongitudeE6() + (int) ((long) (x - width / 2) * mapView.lonSpanE6 / width);
		int lat = mapView.center.getLatitudeE6() - (int) ((long) (y - height / 2) * mapView.latSpanE6 / height);
		return new GeoPoint(lat, lon);
	}
}
