/*
 * Second click handler with the same effect, calling EventActivity.callPhone on each click.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class SecondPhoneClickListener implements android.view.View.OnClickListener {

	final EventActivity activity;

	SecondPhoneClickListener(EventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.callPhone();
	}

}
