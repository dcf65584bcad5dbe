/*
 * Binds an email share button to its SharingView, which does all the work in shareByEmail; the
 * listener keeps no state.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class ShareEmailClickListener implements View.OnClickListener {
	final SharingView view;

	ShareEmailClickListener(SharingView sharingView) {
		view = sharingView;
	}

	/**
	 * Starts email sharing on the SharingView, and the clicked view is ignored.
	 */
	public void onClick(View v) {
		view.shareByEmail();
	}

}
