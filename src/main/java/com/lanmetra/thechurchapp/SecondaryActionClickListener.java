package com.lanmetra.thechurchapp;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {

	final DetailActivity activity;

	SecondaryActionClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Has the same effect as the primary action: audio playback.
	 */
	public void onClick(View v) {
		activity.playAudio();
	}
}
