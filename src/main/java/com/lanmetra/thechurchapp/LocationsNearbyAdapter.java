/*
 * Adapts a list of LocationGroup sections for a list view: each item is a section with a range
 * header and one row per location in that group. getView reuses or inflates the section view,
 * bindSection clears its rows and rebinds them, and each row gets a click listener that reports
 * its location to the LocationSelectListener and a touch listener that recolours its text.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.util.List;

public class LocationsNearbyAdapter extends ArrayAdapter {
	public LocationsNearbyAdapter(Context context, List objects, LocationSelectListener listener) {
		super(context, R.layout.locations_nearby_section, objects);
		this.context = context;
		this.listener = listener;
	}

 	private Context context;
	private LocationSelectListener listener;

	private View.OnClickListener createRowClickListener(ChurchLocation location) {
		return new RowClickListener(this, this.listener, location);
	}

	private View.OnTouchListener
		createRowTouchListener()
	{
		return new RowTouchListener(this, this);
	}

	private View
		findOrCreateRow(ViewGroup parent)
	{
		// Looks for an existing row child by that id, and inflates and attaches a new one only
		// when none is found.
		View row = parent.findViewById(R.layout.locations_nearby_row);
		if (row == null) {
			row = ViewInflater.inflate(R.layout.locations_nearby_row, null, context);
			parent.addView(row);
		}
		return row;
	}

	private void
		hideSeparator(View row)
	{
		ImageView separator = (ImageView)(row.findViewById(R.id.location_separator));
		if (separator != null) {
			separator.setVisibility(View.GONE);
		}
	}

	/**
	 * Package-visible so RowTouchListener can recolour a row; colorId is a colour resource
	 * resolved through the adapter's context.
	 */
	void setTextColorOfView(View root, int viewId, int colorId){
		((TextView)root.findViewById(viewId)).setTextColor(this.getContext().getResources().getColor(colorId));
	}
	
	private void setTextOfView(View root, int viewId, String text, ChurchLocation location) {
		TextView content = (TextView)root.findViewById(viewId);
		content.setText(text);
	}

	private void
		bindLocationRow(ViewGroup parent, ChurchLocation location, boolean last)
	{
		View row = findOrCreateRow(parent);

		double distanceMiles = location.getDistanceMiles();

		setTextOfView(row, R.id.location_title, location.name, location);
		setTextOfView(row, R.id.location_address, location.getAddressInline(), location);
		// Distance text is set only for a known distance of 0 or more, so the -1 sentinel leaves
		// the view's default text; 3.14159 shows as "3.14 Miles".
		if (distanceMiles >= 0) {
			setTextOfView(row, R.id.location_distance, String.format("%.2f Miles", distanceMiles), location);
		}

		row.setOnClickListener(createRowClickListener(location));
		row.setOnTouchListener(createRowTouchListener());

		// Only the final row of a section loses its separator line.
		if (last) {
			hideSeparator(row);
		}
	}

	protected void
		bindSection(int position, View section, LocationGroup sectionInfo)
	{
		TextView title = (TextView)section.findViewById(R.id.locations_nearby_header_name);
		title.setText(sectionInfo.getRange().toString());

		ViewGroup rows = (ViewGroup)section.findViewById(R.id.locations_nearby_rows);
		// Clearing old rows first keeps a recycled section from showing locations from the
		// position it held before.
		rows.removeAllViews();

		Log.d("LocationsNearbyAdapter", sectionInfo.getRange().toString() + " has " + 
			Integer.toString(sectionInfo.getLocations().size()) + " locations");


		int nlocations = sectionInfo.getLocations().size();
		for (int i=0; i<nlocations; ++i) {
			bindLocationRow((ViewGroup)rows,
							(ChurchLocation)sectionInfo.getLocations().get(i),
							i == nlocations-1);
		}
	}

	public View getView(int position, View convertView, ViewGroup parent){

		View section = convertView;
		// Reuses the recycled section view when the list passes one; otherwise inflates a fresh
		// section layout.
		if (section == null){
			section = ViewInflater.inflate(R.layout.locations_nearby_section, null, getContext());
		}

		LocationGroup sectionInfo = (LocationGroup)this.getItem(position);
		// A null item leaves the section view unbound.
		if (sectionInfo != null){
			bindSection(position, section, sectionInfo);
		}
		
		return section;
	}
}
