package com.lanmetra.thechurchapp;

import android.view.View;

class ExtraActionClickListener implements View.OnClickListener {

	final DetailActivity activity;

	ExtraActionClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Has the same effect as the other action buttons: audio playback.
	 */
	public void onClick(View v) {
		activity.playAudio();
	}
}
