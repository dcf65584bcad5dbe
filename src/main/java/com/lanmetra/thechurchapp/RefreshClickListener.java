package com.lanmetra.thechurchapp;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final DetailActivity activity;

	RefreshClickListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Refresh restarts video playback through the activity, just as retry does.
	 */
	public void onClick(View v) {
		activity.playVideo();
	}

}
