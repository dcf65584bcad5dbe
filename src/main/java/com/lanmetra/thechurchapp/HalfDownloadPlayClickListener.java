/*
 * Click handler bound to a DetailActivity. Each tap on any view it is set on calls playAudio and
 * does nothing else.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class HalfDownloadPlayClickListener implements View.OnClickListener {

	final DetailActivity activity;

	HalfDownloadPlayClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Has the same effect as the primary action: audio playback.
	 */
	public void onClick(View v) {
		activity.playAudio();
	}
}
