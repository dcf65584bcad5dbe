/*
 * Click handler that finishes the activity it holds; TabbedBaseActivity attaches it to the title
 * bar's sub-app button.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final TabbedBaseActivity owner;
	final Activity activity;

	FinishClickListener(TabbedBaseActivity owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
