/*
 * Click handler that holds only a DetailActivity. Any click on a view it is set on calls playVideo
 * on that activity.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class FullVideoClickListener implements View.OnClickListener {

	final DetailActivity activity;

	FullVideoClickListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Starts video playback through the activity.
	 */
	public void onClick(View v) {
		activity.playVideo();
	}

}
