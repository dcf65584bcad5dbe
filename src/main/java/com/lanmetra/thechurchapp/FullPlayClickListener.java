/*
 * Click handler that holds only a DetailActivity. Any click on a view it is set on calls playAudio
 * on that activity.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class FullPlayClickListener implements View.OnClickListener {
	final DetailActivity activity;

	FullPlayClickListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Starts audio playback through the activity.
	 */
	public void onClick(View v) {
		activity.playAudio();
	}

}
