/*
 * Passes the end of the Facebook sign-in dialog to the shared FacebookManager: success and errors
 * go on to a listener.
 */
package com.lanmetra.facebook;

import android.os.Bundle;

import com.facebook.android.Facebook;

/**
 * Hands the end of the Facebook sign-in dialog to the FacebookManager.
 */
public class FacebookLoginDialogListener implements Facebook.DialogListener {
	public void onComplete(Bundle values) {
		FacebookManager.getInstance().onSignedIn();
	}

	public void onFacebookError(String message) {
		FacebookManager.getInstance().onSignInError(message);
	}

	/**
	 * A cancel is dropped, so no sharing bar hears of it.
	 */
	public void onCancel() {
	}
}
