/*
 * Shows every location of the passed list as a pin on a map and fits the view around them.
 * onCreate reads the list from the "locationList" extra and widens a bounding box over each
 * latitude and longitude. It takes the box midpoint as the centre, adds the pin overlay, then
 * zooms and pans to the box. The bound and centre fields are the state these steps share, so
 * computeBounds must run before computeCenter, and both before centerMap.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.lanmetra.thechurchapp.generic.R;

import java.util.List;

public class LocationsMapActivity extends MapActivity
{
	private LocationList locationList = null;
	
	private double centerLatitude = 0.0;
	private double centerLongitude = 0.0;
	/**
	 * The start values lie outside real coordinates, so the first location sets both min and max.
	 * With no locations they stay put, and computeCenter gives 0,0 (81 + -162 × 0.5).
	 */
	private double minLatitude = 81.0, minLongitude = 181.0;
	private double maxLatitude = -81.0, maxLongitude = -181.0;		
	
	private void loadLocationList()
	{
		Intent intent = this.getIntent();
		
		if (intent.hasExtra("locationList"))
			locationList = (LocationList)intent.getSerializableExtra("locationList");
	}
	
	private void expandBounds(double latitude, double longitude)
	{		
		minLatitude = latitude < minLatitude ? latitude : minLatitude;
		minLongitude = longitude < minLongitude ? longitude : minLongitude;
	
		maxLatitude = latitude > maxLatitude ? latitude : maxLatitude;
		maxLongitude = longitude > maxLongitude ? longitude : maxLongitude;
	}
	
	private void showPins()
	{
		if (locationList != null)
		{							   
			MapView mapView = (MapView)findViewById(R.id.mapView);					
			// Inside a tab host, the parent activity is given to the overlay as its context.
			Context context = this.getParent() != null ? this.getParent() : this;
			LocationsMapOverlay pinOverlay = new LocationsMapOverlay(this.getResources().getDrawable(R.drawable.pin), context);
				
			pinOverlay.setLocations(locationList.getLocations());
						
            List<Overlay> overlays = mapView.getOverlays();
            // Clearing first keeps exactly one pin overlay on the map.
            overlays.clear();
			overlays.add(pinOverlay);
			mapView.invalidate();
		}
	}
	
	private void centerMap()
	{
		if (locationList != null)
		{						
			MapView mapView = (MapView)findViewById(R.id.mapView);
			MapController controller = mapView.getController();
			// GeoPoint takes microdegrees, so 41.5 degrees becomes 41500000.
			GeoPoint center = new GeoPoint((int)(centerLatitude * 1E6), (int)(centerLongitude * 1E6));									
			// This is not a position but the box size in microdegrees; for latitudes 40 to 42 the
			// span is 2000000.
			GeoPoint span = new GeoPoint((int)((maxLatitude - minLatitude) * 1E6), (int)((maxLongitude - minLongitude) * 1E6));
			
			controller.zoomToSpan(span.getLatitudeE6(), span.getLongitudeE6());
			controller.animateTo(center);
			mapView.invalidate();
		}
	}
	
	private void computeBounds()
	{
		if (locationList != null)
		{
			List<ChurchLocation> list = locationList.getLocations();
			
			for (int i = 0; i < list.size(); i++)
			{
				ChurchLocation location = list.get(i);
				this.expandBounds(location.getLatitude(), location.getLongitude());
			}
		}
	}
	
	private void computeCenter()
	{		
		double latitudeSpan = maxLatitude - minLatitude;
		double longitudeSpan = maxLongitude - minLongitude;				
		// Takes the midpoint of the box: latitudes 40 and 42 give 40 + 2 × 0.5 = 41.
		centerLatitude = minLatitude + latitudeSpan * 0.5;
		centerLongitude = minLongitude + longitudeSpan * 0.5;
	}
	
	protected boolean isRouteDisplayed()
	{
		return false;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locations_map);                
        
        loadLocationList();
        computeBounds();
        computeCenter();
        showPins();
        centerMap();
    }    
}
