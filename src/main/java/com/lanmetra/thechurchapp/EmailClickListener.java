/*
 * Click handler that asks the given EventActivity to send an email when its view is tapped.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class EmailClickListener implements android.view.View.OnClickListener {

	final EventActivity activity;

	EmailClickListener(EventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendEmail();
	}

}
