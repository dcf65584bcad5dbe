/*
 * Shows one church location passed in an Intent: a title, then a separate table for the address
 * and one for each detail row. createIntent packs the location as a Serializable extra under
 * "location". onCreate reads it back in createCallback, then runs showTitle, showAddress and
 * showTables, and each of these does nothing when no location arrived. Tables are appended to one
 * container in call order, so the address table sits above the detail tables.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class LocationDetailActivity extends ThemedBaseActivity
{
	private ChurchLocation location = null;
	
	/**
	 * Leaves the Intent without extras when location is null, so the detail screen then shows only
	 * its bare layout.
	 */
	public static Intent createIntent(Context context, ChurchLocation location)
	{
		Intent intent = new Intent(context, LocationDetailActivity.class);
		
		if (location != null)
		{
			Bundle extras = new Bundle();
			extras.putSerializable("location", location);			
			intent.putExtras(extras);
		}
		
		return intent;
	}
	
	private LocationRow createRow(String name, String value)
	{
		LocationRow row = new LocationRow();
		row.name = name;
		row.value = value;
		return row;
	}
	
	/**
	 * Each row becomes its own table. The single-item list lets OtherFieldsAdapter render the row
	 * as position 0, and that view goes into a fresh outline before the outline is appended to the
	 * container.
	 */
	private void addTable(LocationRow row)
	{
		List<LocationRow> list = wrapInList(row);
		ViewGroup container = (ViewGroup)findViewById(R.id.location_detail_tables_container);
		LinearLayout outline = (LinearLayout)ViewInflater.inflate(R.layout.location_detail_table, null, this);
		outline.setLayoutParams(createTableLayoutParams());
		View v = new OtherFieldsAdapter(this, list).getView(0, null, outline);
		outline.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		container.addView(outline);
	}
	
	private List<LocationRow> wrapInList(LocationRow row)
	{
		List<LocationRow> list = new ArrayList<LocationRow>();
		list.add(row);
		return list;
	}
	
	private void createCallback()
	{
		Intent intent = this.getIntent();
		
		if (intent.hasExtra("location"))
			location = (ChurchLocation)intent.getSerializableExtra("location");
	}
	
	private void showTitle()
	{
		if (location != null)
		{
			((TextView)findViewById(R.id.location_detail_title)).setText(location.name);
		}
	}
	
	private void showAddress()
	{
		// The inline address decides whether the row appears, but the block form is what is shown.
		if (location != null && !location.getAddressInline().equals(""))
		{
			LocationRow row = createRow("address", location.getAddressBlock());					
			this.addTable(row);
		}
	}
	
	private LinearLayout.LayoutParams createTableLayoutParams()
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so each table gets a 20-pixel gap above it.
		params.setMargins(0, 20, 0, 0);
		return params;
	}
	
	private void showTables()
	{
		if (location != null)
		{
			for (LocationRow row : location.getDetails())
			{
				this.addTable(row);
			}
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_detail);
        
        // createCallback must run first because the show methods read the location it sets, and
        // setContentView must come before all of them because they look up views in that layout.
        this.createCallback();
        this.showTitle();
        this.showAddress();
        this.showTables();
                
        this.stopLoading();
    }
}
