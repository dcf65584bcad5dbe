package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Forwards a click to EventActivity.createCallback. The clicked view is ignored.
 */
class CallbackClickListener implements android.view.View.OnClickListener {

	final EventActivity activity;

	CallbackClickListener(EventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openSignup();
	}

}
