/*
 * Click handler that sends any tap on its view to MoreActivity.openFacebookLink, the same target
 * as FacebookHalfClickListener; the view argument is unused.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class FacebookFullClickListener implements View.OnClickListener {

	final MoreActivity activity;

	/* package */FacebookFullClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.openFacebookLink();
	}

}
