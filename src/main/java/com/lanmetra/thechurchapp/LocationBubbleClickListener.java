/*
 * Opens the detail screen for one ChurchLocation from a map bubble. The overlay, context and
 * location are fixed at construction, so a click always builds its Intent through
 * LocationDetailActivity.createIntent for that location and starts it on that same context.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class LocationBubbleClickListener
	implements View.OnClickListener
{
	LocationBubbleClickListener(LocationsMapOverlay overlay_, Context context_, ChurchLocation location_){
		this.overlay = overlay_;
		this.context = context_;
		this.location = location_;
	}
	
	final LocationsMapOverlay overlay;
	final Context context;
	final ChurchLocation location;
	
	/**
	 * Starts the detail screen with the context captured when the bubble was bound; onTap makes
	 * sure it is not null.
	 */
	public
	void onClick(View v){
		Intent detailIntent =
			LocationDetailActivity.createIntent(this.context, location);
		this.context.startActivity(detailIntent);
	}
}
