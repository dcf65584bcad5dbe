/*
 * Forwards every click to the stored DetailActivity's playVideo. The clicked view argument is
 * never read.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class HalfVideoClickListener implements View.OnClickListener {

	final DetailActivity activity;

	HalfVideoClickListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Starts video playback through the activity.
	 */
	public void onClick(View v) {
		activity.playVideo();
	}

}
