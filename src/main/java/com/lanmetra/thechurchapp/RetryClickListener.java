package com.lanmetra.thechurchapp;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final DetailActivity activity;

	RetryClickListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Retry simply starts video playback again; no state is reset here.
	 */
	public void onClick(View v) {
		activity.playVideo();
	}

}
