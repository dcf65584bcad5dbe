package com.lanmetra.thechurchapp;

import android.view.View;

class FourthActionClickListener implements View.OnClickListener {
	final SharingView view;

	FourthActionClickListener(SharingView sharingView) {
		view = sharingView;
	}

	/**
	 * Opens the internal browser for the SharingView, and the clicked view is ignored.
	 */
	public void onClick(View v) {
		view.openInternalBrowser();
	}

}
