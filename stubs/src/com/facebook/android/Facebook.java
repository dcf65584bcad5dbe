/*
 * Stand-in for the Facebook SDK's session class, which no package registry serves. Sign-in is not
 * rebuilt: authorizing makes the session valid at once. Requests go to graph.facebook.example,
 * which the stubs server plays.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class Facebook {
	static final String GRAPH_URL = "https://graph.facebook.example/";

	/** Activity code that asks for the sign-in dialog rather than the Facebook app. */
	public static final int FORCE_DIALOG_AUTH = -1;

	private boolean sessionValid;

	public boolean isSessionValid() {
		return sessionValid;
	}

	/** Authorizes the session for the permissions and tells the listener. */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		sessionValid = true;
		listener.onComplete(new Bundle());
	}

	/** Sends the parameters to the graph path and returns the response; throws without a valid session or when the request fails. */
	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		// Throws without a session and sends no access token or format parameter, unlike the SDK,
		// which sends the request anyway and adds both when it can.
		if (!sessionValid)
			throw new IOException("No valid Facebook session");
		StringBuilder form = new StringBuilder();
		for (String key : parameters.keySet()) {
			if (form.length() > 0)
				form.append('&');
			form.append(key).append('=').append(URLEncoder.encode(parameters.getString(key), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(GRAPH_URL + graphPath).openConnection();
		connection.setRequestMethod(httpMethod);
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String response = scanner.hasNext() ? scanner.next() : "";
		in.close();
		return response;
	}

	public interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(String message);

		public void onCancel();
	}
}
