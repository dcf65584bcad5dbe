/*
 * Hosts two tabs, a map and a nearby list, over locations loaded from a structure file. onCreate
 * starts location updates and asks SetupManager to fetch the file named by the Intent's data URI,
 * with this activity as callback. On success the text is parsed into locationList, and two
 * placeholder ScreenConfig entries fill the inherited tabs list that the tab setup walks through
 * createTabSpec. On failure FailureActivity is started and this one finishes.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.LocationHelper;
import com.lanmetra.util.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class LocationsActivity extends TabbedBaseActivity implements StructureCallback
{
	/**
	 * layoutRes and titleBarRes are inherited fields that the tabbed base class reads.
	 */
	public LocationsActivity()
	{
		layoutRes = R.layout.locations;
		titleBarRes = R.id.title_bar;
	}
	
	private LocationList locationList = null;
	
	private Intent createActivityIntent(Class cls)
	{
		Intent intent = new Intent(this, cls);
        Bundle extras = createSubAppListener();
        if (extras != null)
        	intent.putExtras(extras);        
        return intent;
	}
	
	private TabHost.TabSpec createTabSpec(int layout, int index, Class cls)
    {
    	TabHost host = this.getTabHost();
        TabHost.TabSpec spec = host.newTabSpec("");
        View view = ViewInflater.inflate(layout, null, this);
        ((Button)view.findViewById(R.id.toggle_button)).setOnClickListener(new TabClickListener(this, host, index));
        spec.setIndicator(view);
        spec.setContent(createActivityIntent(cls));     
        return spec;
    }		
	
	/**
	 * Replaces locationList with the parsed result and applies the list's title; the loop only
	 * logs each name.
	 */
	private void loadLocations(String text)
	{	
		LocationsParser loader = new LocationsParser();
		locationList = loader.parse(text);
		List<ChurchLocation> list = locationList.getLocations();
		
		this.applyTitle(locationList.getTitle());
		
		Log.d("LocationsActivity", "There are " + Integer.toString(list.size()) + " locations");
		for (int i = 0; i < list.size(); i++)
		{
			ChurchLocation location = list.get(i);
			Log.d("LocationsActivity", location.name);
		}
	}
	
	private ScreenConfig createTab(String title)
	{
		ScreenConfig tab = new ScreenConfig(false);
		tab.setPrimaryTitle(title);
		tab.getPrimaryHandler().setSubtab(true);
		return tab;	
	}
	
	private void applyWindowFormat()
	{
        Intent intent = getIntent();        
        Uri data = intent.getData();        
        // Requires Intent data, because a missing URI fails here.
        String url = data.toString();
        
        SetupManager.getInstance().fetchStructure(url, ActivityHelper.handlerNameOf(getIntent()), this);        
	}
	
	private void addPlaceholderTab()
	{		
		tabs = new ArrayList<ScreenConfig>();		
		tabs.add(createTab("Map"));
		tabs.add(createTab("Nearby"));
	}
	
	/**
	 * Returns null for a missing or empty list. createActivityIntent then adds no extras, and the
	 * child activities keep a null list.
	 */
	private Bundle createSubAppListener()
	{
		Bundle extras = null;
		
		if (locationList != null && locationList.getLocations().size() != 0)
		{
			extras = new Bundle();		
			extras.putSerializable("locationList", locationList);
		}
				
		return extras;
	}
	
	@Override
	protected TabHost.TabSpec createTabSpec(ScreenConfig tab, int index, int tabCount)
	{
		TabHost.TabSpec spec = null;
		
		// Only indexes 0 and 1 are mapped, matching the two entries from addPlaceholderTab; any
		// other index gives a null spec.
		switch (index)
		{
			case 0 : spec = createTabSpec(R.layout.locations_map_tab, 0, LocationsMapActivity.class); break;
			case 1 : spec = createTabSpec(R.layout.locations_nearby_tab, 1, LocationsNearbyActivity.class); break;
		}
		
		return spec;
	}

	@Override
	public void onError(Exception exception)
	{
		Log.e("LocationsActivity", "Unable to load structure file");
	
        Intent intent = new Intent(this, FailureActivity.class);
        startActivity(intent);
        finish();
	}

	@Override
	public void onSuccess(String text)
	{
		// loadLocations must come first, because the tab Intents built during addTabs copy
		// locationList through createSubAppListener.
		this.loadLocations(text);
		this.addPlaceholderTab();
		this.initTabHost();
		this.addTabs();
	}
		
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LocationHelper.getInstance().start();
        applyWindowFormat();
    }
}
