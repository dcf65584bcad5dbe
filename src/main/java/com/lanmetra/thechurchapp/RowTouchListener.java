/*
 * Touch handler that switches a nearby-list row's title, address and distance text between pressed
 * and normal colour resources through the adapter's setTextColorOfView.
 */
package com.lanmetra.thechurchapp;

import android.view.MotionEvent;
import android.view.View;

import com.lanmetra.thechurchapp.generic.R;

class RowTouchListener
	implements View.OnTouchListener
{
	RowTouchListener(LocationsNearbyAdapter adapter, LocationsNearbyAdapter outerAdapter_){
		this.adapter = adapter;
		this.outerAdapter = outerAdapter_;
	}
	
	final LocationsNearbyAdapter adapter;
	final LocationsNearbyAdapter outerAdapter;
	
	public boolean
		onTouch(View v, MotionEvent event)
	{
		// Text turns white while pressed. Every other action, including moves, restores the normal
		// colours.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			outerAdapter.setTextColorOfView(v, R.id.location_title, R.color.white);
			outerAdapter.setTextColorOfView(v, R.id.location_address, R.color.white);
			outerAdapter.setTextColorOfView(v, R.id.location_distance, R.color.white);
		}
		else {
			outerAdapter.setTextColorOfView(v, R.id.location_title, R.color.table_row_title_text);
			outerAdapter.setTextColorOfView(v, R.id.location_address, R.color.table_row_alt_text);
			outerAdapter.setTextColorOfView(v, R.id.location_distance, R.color.bright_blue_text);
		}
		// Returning false leaves the event unconsumed, so the row's own press handling and its
		// RowClickListener still run.
		return false;
	}
}
