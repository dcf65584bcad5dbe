/*
 * Click handler that sends any tap on its view to MoreActivity.openLocations, as
 * MapFullClickListener also does.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class MapHalfClickListener implements View.OnClickListener {

	final MoreActivity activity;

	/* package */MapHalfClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.openLocations();
	}

}
