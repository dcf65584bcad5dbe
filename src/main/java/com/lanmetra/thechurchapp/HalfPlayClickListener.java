/*
 * Forwards every click to the stored DetailActivity's playAudio. The clicked view argument is
 * never read.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class HalfPlayClickListener implements View.OnClickListener {

	final DetailActivity activity;

	HalfPlayClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The main action button starts audio playback.
	 */
	public void onClick(View v) {
		activity.playAudio();
	}

}
