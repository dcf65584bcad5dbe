/*
 * Click handler that forwards any tap on its view to MoreActivity.openBadgeLink; the clicked view
 * itself is ignored.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class BadgeClickListener implements View.OnClickListener {

	final MoreActivity activity;

	/* package */BadgeClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openBadgeLink();
	}

}
