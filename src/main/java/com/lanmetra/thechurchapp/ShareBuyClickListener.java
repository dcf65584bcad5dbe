/*
 * Binds a buy button to its SharingView; every click goes straight to openInternalBrowser, and the
 * listener keeps no state of its own.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class ShareBuyClickListener implements View.OnClickListener {
	final SharingView view;

	ShareBuyClickListener(SharingView sharingView) {
		view = sharingView;
	}

	/**
	 * Opens the internal browser for the SharingView, and the clicked view is ignored.
	 */
	public void onClick(View v) {
		view.openInternalBrowser();
	}

}
