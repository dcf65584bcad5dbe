package com.lanmetra.thechurchapp;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {

	final DetailActivity activity;
	final AudioTrack item;

	ItemActionClickListener(DetailActivity activity, AudioTrack item) {
		this.activity = activity;
		this.item = item;
	}

	/**
	 * Downloads the bound track, the same as ItemClickListener.
	 */
	public void onClick(View v) {
		activity.downloadAudioTrack(item);
	}

}
