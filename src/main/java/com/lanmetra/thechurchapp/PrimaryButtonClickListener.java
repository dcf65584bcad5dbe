/*
 * Opens the handler of the clicked primary button on the More screen, matching the view against id
 * 1000 plus each primaryButtons index.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

import java.util.List;

class PrimaryButtonClickListener implements View.OnClickListener {

	final MoreActivity activity;

	PrimaryButtonClickListener(final MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// primaryButtons is cast to List<ScreenConfig>, so every element must be a ScreenConfig or
		// the loop throws ClassCastException.
		int index = 0;
		// Matches the clicked view by id 1000 plus list position, so the third button is 1002. The
		// loop never stops early.
		for (final ScreenConfig screen : (List<ScreenConfig>) activity.config.primaryButtons) {
			if (v == activity.findViewById(1000 + index))
				NavigationRequest.openHandler("MoreActivity", screen.getActiveHandler(), activity);
			index++;
		}
	}

}
