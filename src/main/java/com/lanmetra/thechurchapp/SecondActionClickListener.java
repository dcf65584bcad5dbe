package com.lanmetra.thechurchapp;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
	final SharingView view;

	SecondActionClickListener(SharingView sharingView) {
		view = sharingView;
	}

	/**
	 * Starts Twitter sharing on the SharingView, and the clicked view is ignored.
	 */
	public void onClick(View v) {
		view.shareOnTwitter();
	}

}
