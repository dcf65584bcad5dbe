/*
 * Click handler that keeps only a DetailActivity and sends every tap to its playAudio, without
 * looking at the clicked view.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class FullDownloadPlayClickListener implements View.OnClickListener {

	final DetailActivity activity;

	FullDownloadPlayClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Has the same effect as the other action buttons: audio playback.
	 */
	public void onClick(View v) {
		activity.playAudio();
	}
}
