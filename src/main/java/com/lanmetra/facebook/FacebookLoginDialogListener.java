package com.lanmetra.facebook;

import android.os.Bundle;

import com.a.a.f;

/**
 * Hands the end of the Facebook sign-in dialog to the FacebookManager.
 */
public class FacebookLoginDialogListener implements f.DialogListener {
	public void onComplete(Bundle values) {
		FacebookManager.getInstance().onSignedIn();
	}

	public void onFacebookError(String message) {
		FacebookManager.getInstance().onSignInError(message);
	}

	public void onCancel() {
	}
}
