/*
 * Binds a Facebook share button to its SharingView, which does all the work in shareOnFacebook;
 * the listener keeps no state.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class ShareFacebookClickListener implements View.OnClickListener {
	final SharingView view;

	ShareFacebookClickListener(SharingView sharingView) {
		view = sharingView;
	}

	/**
	 * Starts Facebook sharing on the SharingView, and the clicked view is ignored.
	 */
	public void onClick(View v) {
		view.shareOnFacebook();
	}

}
