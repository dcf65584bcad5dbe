/*
 * Routes a click on one of the MoreActivity's secondary buttons to its screen. The buttons must
 * carry ids counted up from 1100 in the order of config.secondaryButtons, and a view that matches
 * no id opens nothing.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

import java.util.List;

class SecondaryButtonClickListener implements View.OnClickListener {

	final MoreActivity activity;

	/* package */SecondaryButtonClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		int index = 0;
		// Same lookup from base id 1100, so the first secondary button is 1100 and the fifth is
		// 1104.
		for (final ScreenConfig screen : (List<ScreenConfig>) activity.config.secondaryButtons) {
			if (v == activity.findViewById(1100 + index))
				NavigationRequest.openHandler("MoreActivity", screen.getActiveHandler(), activity);
			index++;
		}
	}

}
