/*
 * Stand-in for the Facebook SDK's session class, which no package registry serves, under the name
 * the app calls. Sign-in is not rebuilt: authorizing makes the session valid at once. A post goes
 * to the feed endpoint of graph.facebook.example, which the stubs server plays.
 */
package com.a.a;

import android.app.Activity;
import android.os.Bundle;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class f {
	static final String FEED_URL = "https://graph.facebook.example/me/feed";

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

	/** Posts the message to the user's feed; false without a valid session or when the post fails. */
	public boolean a(String message) {
		if (!sessionValid || message == null)
			return false;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(FEED_URL).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(("message=" + URLEncoder.encode(message, "UTF-8")).getBytes("UTF-8"));
			out.close();
			return connection.getResponseCode() == 200;
		} catch (Exception e) {
			return false;
		}
	}

	public interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(String message);

		public void onCancel();
	}
}
