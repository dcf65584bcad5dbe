/*
 * Click handler that routes any tap on its view to MoreActivity.openDonationLink, the same action
 * as GiveFullClickListener.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class GiveHalfClickListener implements View.OnClickListener {

	final MoreActivity activity;

	/* package */ GiveHalfClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.openDonationLink();
	}

}
