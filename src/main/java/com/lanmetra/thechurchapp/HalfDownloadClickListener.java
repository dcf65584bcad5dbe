/*
 * Keeps a DetailActivity and one AudioTrack from construction and passes that track to
 * downloadAudioTrack on every click, so one instance serves exactly one track.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class HalfDownloadClickListener implements View.OnClickListener {

	final DetailActivity activity;
	final AudioTrack item;

	HalfDownloadClickListener(DetailActivity activity, AudioTrack item) {
		this.activity = activity;
		this.item = item;
	}
	
	/**
	 * Tapping a track starts its download through the activity.
	 */
	public void onClick(View v) {
		activity.downloadAudioTrack(item);
	}

}
