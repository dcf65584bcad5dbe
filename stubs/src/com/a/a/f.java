package com.a.a;

import android.app.Activity;
import android.os.Bundle;

/*
 * Stand-in for the Facebook SDK's session class, which no package registry serves, under the name
 * the app calls. Sign-in is not rebuilt: authorizing makes the session valid at once, and a post is
 * taken without going anywhere.
 */
public class f {
	private boolean sessionValid;

	/** Whether the session is valid. */
	public boolean a() {
		return sessionValid;
	}

	/** Authorizes the session for the permissions and tells the listener. */
	public void a(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		sessionValid = true;
		listener.onComplete(new Bundle());
	}

	/** Posts the message to the user's feed; false without a valid session. */
	public boolean a(String message) {
		return sessionValid && message != null;
	}

	public interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(String message);

		public void onCancel();
	}
}
