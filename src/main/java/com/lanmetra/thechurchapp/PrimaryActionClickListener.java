package com.lanmetra.thechurchapp;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
	final DetailActivity activity;

	PrimaryActionClickListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Starts audio playback through the activity.
	 */
	public void onClick(View v) {
		activity.playAudio();
	}

}
