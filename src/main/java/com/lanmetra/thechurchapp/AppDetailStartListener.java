/*
 * Click handler that tells an AppDetailActivity to run createCallback. It keeps two activity
 * references, and only the one passed second is called.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

/**
 * Any click on the attached view runs the activity's createCallback.
 */
class AppDetailStartListener implements View.OnClickListener {
	final AppDetailActivity outer;
	final AppDetailActivity activity;
	
	AppDetailStartListener(AppDetailActivity outer, AppDetailActivity activity) {
		this.outer = outer;
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		activity.createCallback();
	}
}
