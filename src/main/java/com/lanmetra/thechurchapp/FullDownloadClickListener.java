/*
 * Click handler tied to one AudioTrack chosen at construction. Every tap hands that same track to
 * the DetailActivity's downloadAudioTrack, whatever view fired it.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class FullDownloadClickListener implements View.OnClickListener {

	final DetailActivity activity;
	final AudioTrack item;

	FullDownloadClickListener(DetailActivity activity, AudioTrack item) {
		this.activity = activity;
		this.item = item;
	}

	/**
	 * Downloads the bound track, the same as HalfDownloadClickListener.
	 */
	public void onClick(View v) {
		activity.downloadAudioTrack(item);
	}

}
