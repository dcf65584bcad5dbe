/*
 * Holds the EventActivity given at construction and keeps no other state; all signup behaviour
 * lives in openSignup.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Forwards a click to EventActivity.openSignup. The clicked view is ignored.
 */
class SignupClickListener implements android.view.View.OnClickListener {

	final EventActivity activity;

	SignupClickListener(EventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openSignup();
	}

}
