/*
 * Lists the passed locations grouped by distance range from the device's last known point, and
 * opens the detail screen when one is chosen. onCreate reads the list from the "locationList"
 * extra. showNearbyList then stores a distance range on each location when a last point exists,
 * sorts and groups the locations, and sets the adapter with this activity as the selection
 * listener.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.LocationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationsNearbyActivity extends ListBaseActivity implements LocationSelectListener
{
	private LocationList locationList = null;
	
	private void updateDistance(ChurchLocation location)
	{
		// The last point is in microdegrees, so dividing by 1E6 gives degrees for distanceTo;
		// showNearbyList checks that the point is not null before this runs.
		double distance = location.distanceTo(LocationHelper.getInstance().getLastGeoPoint().getLatitudeE6() / 1E6, LocationHelper.getInstance().getLastGeoPoint().getLongitudeE6() / 1E6);
		DistanceRange range = location.rangeFor(distance);
		location.setDistanceRange(range);
		
		Log.d("LocationsNearbyActivity", String.format("%s is %f miles away. %s", location.name, distance, range.toString()));
	}
			
	private void createCallback()
	{
		Intent intent = this.getIntent();
		
		if (intent.hasExtra("locationList"))
			locationList = (LocationList)intent.getSerializableExtra("locationList");
	}
	
	private void showNearbyList()
	{		
		// Without a last point the stored ranges stay as they were, and grouping uses those.
		if (locationList != null && LocationHelper.getInstance().getLastGeoPoint() != null)
			this.updateAllDistances();
		
		List<LocationGroup> sections = this.buildSections();		
		setListAdapter(new LocationsNearbyAdapter(this, sections, this));
		this.stopLoading();
	}

	private List<LocationGroup> buildSections()
	{		
		ArrayList<LocationGroup> sections = new ArrayList<LocationGroup>();
		
		// no list is passed when there are no locations
		if (locationList == null)
			return sections;
		
		int locCount = locationList.getLocations().size();
		ChurchLocation[] locations = locationList.getLocations().toArray(new ChurchLocation[locCount]);
		// Sorts a copy in an array, so the list inside locationList keeps its order.
		Arrays.sort(locations);
		
		// The empty starting section has range Unknown. It gets locations only if the first ones
		// have that range; otherwise the size check drops it.
		LocationGroup section = new LocationGroup(DistanceRange.Unknown);
		
		for (int i = 0; i < locations.length; i++)
		{
			ChurchLocation location = locations[i];
			
			// A new section starts whenever the range changes between neighbours in sorted order,
			// so a range yields one section only while its locations are adjacent after sorting.
			if (section.getRange() != location.getDistanceRange())
			{
				if (section.getLocations().size() > 0)
					sections.add(section);
				
				section = new LocationGroup(location.getDistanceRange());
			}
			
			section.addLocation(location);
		}
		
		// Adds the last run, which the loop itself never closes.
		if (section.getLocations().size() > 0)
			sections.add(section);
		
		return sections;
	}
	
	private void updateAllDistances()
	{
		List<ChurchLocation> list = locationList.getLocations();
		
		for (int i = 0; i < list.size(); i++)
		{
			ChurchLocation location = list.get(i);
			this.updateDistance(location);
		}
	}
	
	@Override
	public void onLocationSelected(ChurchLocation location)
	{		
		Intent intent = LocationDetailActivity.createIntent(this, location);
		this.startActivity(intent);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locations_nearby);        
        setRefreshing(false);
        this.startLoading(); 
        
        this.createCallback();
        this.showNearbyList();
    }
}
