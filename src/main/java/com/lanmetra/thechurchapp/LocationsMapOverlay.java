/*
 * Shows church places as map markers and, when one is tapped, shows a single shared bubble with
 * that place's name and inline address above it. setLocations turns each location into an
 * OverlayItem and records which location it came from, and tap handling reads that mapping back.
 * The bubble view is inflated on first use, removed before each reuse and rebound to the tapped
 * place, and the map then animates so the bubble is in view.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;
import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocationsMapOverlay
	extends ItemizedOverlay
{
	public LocationsMapOverlay(Drawable marker, Context context) {
		// boundCenterBottom makes the bottom centre of the marker image sit on each point, like a
		// pin tip.
		super(boundCenterBottom(marker));
		this.context = context;
		this.marker = marker;
	}

	/**
	 * Index i here is the item createItem(i) returns, so this order is the order the overlay
	 * reads.
	 */
	private ArrayList                 items = new ArrayList();
	//for storing association between overlay items and location
	private HashMap itemLocations = new HashMap();
	private Context context = null;
	private ViewGroup bubbleView = null;
	private Drawable marker;

	private View.OnClickListener
		createClickListener(ChurchLocation location)
	{
		return new LocationBubbleClickListener(this, this.context, location);
	}

	private GeoPoint
		getBubbleAnchorPoint(Projection projection, ChurchLocation location)
	{
		Point anchorPoint = new Point();
		projection.toPixels(location.getGeoPoint(), anchorPoint);
		// Moving up by half the measured bubble height aims the map centre at the bubble's middle;
		// a 200 px bubble puts the anchor 100 px above the marker.
		anchorPoint.offset(0, -(bubbleView.getMeasuredHeight() / 2));

		return projection.fromPixels(anchorPoint.x, anchorPoint.y);
	}

	private MapView.LayoutParams
		createBubbleLayoutParams(MapView mapView, ChurchLocation location)
	{
		// The negative y offset lifts the bubble by the marker's height, so its bottom edge sits
		// at the marker's top instead of covering it.
		int offsetY = marker.getIntrinsicHeight();
		return
			new MapView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					location.getGeoPoint(),
					0,
					-offsetY,
					MapView.LayoutParams.BOTTOM_CENTER
				);
	}

	private void setTextOfView(View root, int viewId, String text, ChurchLocation location) {
		TextView content = (TextView)root.findViewById(viewId);
		content.setText(text);
	}

	private void bindBubble(View root, ChurchLocation location) {
		double distanceMiles = location.getDistanceMiles();
		setTextOfView(root, R.id.location_title, (String)location.name, location);
		setTextOfView(root, R.id.location_address, (String)location.getAddressInline(), location);
		//The click listener goes on the whole bubble.
		root.setOnClickListener(createClickListener(location));
	}

	private void
		removeBubble(MapView mapView)
	{
		// The bubble is inflated here on the first call, which showBubble relies on before it sets
		// layout params and binds text.
		if (this.bubbleView == null){
			this.bubbleView =
					(ViewGroup)com.lanmetra.util.ViewInflater.inflate(R.layout.locations_map_dialog, null, context);
		}
		mapView.removeView(this.bubbleView);
	}

	private void
		showBubble(MapView mapView, ChurchLocation location)
	{
		removeBubble(mapView);
		bubbleView.setLayoutParams(createBubbleLayoutParams(mapView, location));
		bindBubble(bubbleView, location);
		mapView.addView(bubbleView);
		// Measuring before reading the projection gives the bubble a measured height, which
		// getBubbleAnchorPoint needs for its offset.
		mapView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));

		Projection projection = mapView.getProjection();
		GeoPoint anchorPoint = getBubbleAnchorPoint(projection, location);
		
		mapView.getController().animateTo(anchorPoint);
	}

	public void setLocations(List locations) {
		for (int i=0; i<locations.size(); ++i) {
			ChurchLocation location = (ChurchLocation)locations.get(i);
			GeoPoint point = new GeoPoint((int)(location.getLatitude() * 1E6), (int)(location.getLongitude() * 1E6));
			OverlayItem item = new OverlayItem(
				point,
				location.name,
				location.getAddressLine1()
				);
			items.add(item);
			itemLocations.put(item, location);
		}
		// populate makes the base overlay read size() and createItem again; items are appended, so
		// a second call adds to the first set.
		populate();
	}

	@Override
	protected OverlayItem
		createItem(int i)
	{
		// An index past the end yields null.
		return i >= items.size() ? null : (OverlayItem) items.get(i);
	}

	@Override
	protected boolean onTap(int i) {
		// Every marker tap is reported as handled, which the GeoPoint onTap below treats as a hit.
		return true;
	}

	@Override
	public boolean
		onTap(GeoPoint point, MapView mapView)
	{
		boolean handled = super.onTap(point, mapView);

		if (handled) {
			OverlayItem item = getFocus();
			ChurchLocation loc = (ChurchLocation)itemLocations.get(item);
			// Falls back to the map's context so the bubble can still be inflated when the
			// constructor was given none.
			context = context == null ? mapView.getContext() : context;
			showBubble(mapView, loc);
		}
		else if (bubbleView != null){
			removeBubble(mapView);
		}

		return handled;
	}

	public int size() {
		return items.size();
	}
}
