/*
 * Opens the handler of the clicked pre-button on the detail screen, checking every entry of
 * preButtons against the view found by its id. A click on a view that matches no entry does
 * nothing.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class PreButtonClickListener implements View.OnClickListener {

	final DetailActivity activity;

	PreButtonClickListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {

		// define the index
		int index = 0;

		// loop through all of the links
		for (ScreenConfig pair : activity.detailData.preButtons) {

			// Link views are expected at id 1200 plus their index in preButtons, e.g. the third
			// link at 1202.
			if (v == activity.findViewById(index + 1200)) {
				NavigationRequest.openHandler("DetailActivity", pair.getActiveHandler(), activity);
			}

			// increment the index
			index++;
		}
	}

}
