/*
 * Click handler that sends any tap on its view to MoreActivity.openTwitterLink, the same target as
 * TwitterFullClickListener.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class TwitterHalfClickListener implements View.OnClickListener {

	final MoreActivity activity;

	/* package */TwitterHalfClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.openTwitterLink();
	}

}
