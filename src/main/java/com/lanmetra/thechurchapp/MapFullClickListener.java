/*
 * Click handler that sends any tap on its view to MoreActivity.openLocations, as
 * MapHalfClickListener also does.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class MapFullClickListener implements View.OnClickListener {

	final MoreActivity activity;

	/* package */ MapFullClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.openLocations();
	}

}
