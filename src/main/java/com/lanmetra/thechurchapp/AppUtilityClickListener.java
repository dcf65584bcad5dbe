package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Any click on the attached view submits the code through the activity.
 */
class AppUtilityClickListener implements View.OnClickListener {

	final AppUtilityActivity activity;

	/* package */AppUtilityClickListener(final AppUtilityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.submitCode();
	}

}
