/*
 * Opens the handler of the clicked post button on the detail screen, matching the view against id
 * 1300 plus each postButtons index.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class PostButtonClickListener implements View.OnClickListener {
	
	final DetailActivity activity;

	PostButtonClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		// loop through all of the list items
		int index = 0;
		
		for (final ScreenConfig pair : activity.detailData.postButtons) {

			// check for this index
			if (v == activity.findViewById(index + 1300)) {
				// get the click action
				NavigationRequest.openHandler("DetailActivity", pair.getActiveHandler(), activity);
			}

			// increment the index
			index++;
		}
	}
}
