/*
 * Click handler for one nearby-list row: it carries that row's location, logs its name and passes
 * it to the LocationSelectListener on click; with a null listener a click does nothing.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;
import android.view.View;

class RowClickListener implements View.OnClickListener
{
	RowClickListener(LocationsNearbyAdapter adapter_, LocationSelectListener listener_, ChurchLocation location_)
	{
		this.adapter = adapter_;
		this.listener = listener_;
		this.location = location_;
	}
	
	final LocationsNearbyAdapter adapter;
	final LocationSelectListener listener;
	final ChurchLocation location;

	public void onClick(View v){
		if (this.listener != null) {
			Log.d("LocationsNearbyAdapter", "Location Clicked: " + this.location.name);
			this.listener.onLocationSelected(this.location);
		}
	}
}
