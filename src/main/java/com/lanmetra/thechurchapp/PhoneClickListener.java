/*
 * Click handler that calls EventActivity.callPhone whenever its view is clicked.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class PhoneClickListener implements android.view.View.OnClickListener {

	final EventActivity activity;

	PhoneClickListener(EventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.callPhone();
	}

}
