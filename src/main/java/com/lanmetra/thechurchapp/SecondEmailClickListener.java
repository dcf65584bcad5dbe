/*
 * Second click handler with the same effect, calling EventActivity.sendEmail on each click.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class SecondEmailClickListener implements android.view.View.OnClickListener {

	final EventActivity activity;

	SecondEmailClickListener(EventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendEmail();
	}

}
