/*
 * Binds a click to AppUtilityActivity.submitCode. The clicked view is not read, so one listener
 * can serve several views.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Any click on the attached view submits the code through the activity.
 */
class AppUtilitySubmitListener implements View.OnClickListener {

	final AppUtilityActivity activity;

	/* package */AppUtilitySubmitListener(final AppUtilityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.submitCode();
	}

}
