/*
 * Click handler that calls EventActivity.openWebsite each time its view is clicked.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class WebsiteClickListener implements android.view.View.OnClickListener {
	
	final EventActivity activity;
	
	
	WebsiteClickListener(EventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openWebsite();
	}
	
}
