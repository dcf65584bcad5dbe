/*
 * Binds a Twitter share button to its SharingView, which does all the work in shareOnTwitter; the
 * listener keeps no state.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class ShareTwitterClickListener implements View.OnClickListener {
	final SharingView view;

	ShareTwitterClickListener(SharingView sharingView) {
		view = sharingView;
	}

	/**
	 * Starts Twitter sharing on the SharingView, and the clicked view is ignored.
	 */
	public void onClick(View v) {
		view.shareOnTwitter();
	}

}
