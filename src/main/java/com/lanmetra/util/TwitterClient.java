/*
 * Talks to the status service through HttpRequestTask, with itself as the task listener. Replies
 * come back to onTaskSuccess or onTaskFailure here, where sign-in replies are checked and their
 * token saved. Every outcome is then passed on to the context's listener. Call setUsername and
 * setPassword before authenticate; postStatus and isLoggedIn rely on the saved token.
 */
package com.lanmetra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmetra.thechurchapp.TheChurchApp;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Signs in to Twitter with a username and password and posts status updates. The service answers
 * form-encoded "key=value&amp;..." replies; the token and screen name of a sign-in are kept in the
 * app's preferences until clearSavedCredentials.
 */
public class TwitterClient implements TaskListener {
	static final String SERVICE_URL = "https://api.twitter.example";
	static final String AUTHENTICATION_TASK = "authentication_task";
	static final String NEW_STATUS_TASK = "new_status_task";
	private static final String TOKEN = "twitter_token";
	private static final String SCREEN_NAME = "twitter_screen_name";

	private final TaskListener listener;
	private String username;
	private String password;

	/** The context must also be the TaskListener that hears each task's end. */
	public TwitterClient(Context context) {
		// A context that does not implement TaskListener throws ClassCastException here.
		this.listener = (TaskListener) context;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void authenticate() {
		post(AUTHENTICATION_TASK, "/oauth/access_token", "x_auth_username", username, "x_auth_password", password, "x_auth_mode", "client_auth");
	}

	public void postStatus(String status) {
		// Sends the token saved by a successful sign-in; when none is saved, the empty string is
		// sent.
		post(NEW_STATUS_TASK, "/statuses/update", "oauth_token", getPreferences().getString(TOKEN, ""), "status", status);
	}

	public boolean isLoggedIn() {
		// Only the presence of the saved token counts; the service is not asked whether it is
		// still valid.
		return getPreferences().contains(TOKEN);
	}

	public String getScreenName() {
		return getPreferences().getString(SCREEN_NAME, "");
	}

	public static void clearSavedCredentials() {
		// Static, so it works without a client; commit writes the change synchronously.
		getPreferences().edit().remove(TOKEN).remove(SCREEN_NAME).commit();
	}

	public void onTaskFailure(String taskId) {
		listener.onTaskFailure(taskId);
	}

	/** A sign-in counts only when the reply holds a token, which is then kept. */
	public void onTaskSuccess(String taskId, Object result) {
		// The task's result is cast to FormResponse; any other type throws ClassCastException.
		FormResponse response = (FormResponse) result;
		if (AUTHENTICATION_TASK.equals(taskId)) {
			String token = response.getParam("oauth_token");
			if (token == null) {
				// A reply without a token is reported as a failure, and nothing is saved.
				listener.onTaskFailure(taskId);
				return;
			}
			getPreferences().edit().putString(TOKEN, token).putString(SCREEN_NAME, response.getParam("screen_name")).commit();
		}
		listener.onTaskSuccess(taskId, result);
	}

	private void post(String taskId, String path, String... params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Pairs alternate key then value, so six arguments give three pairs; an odd last key is
		// dropped.
		for (int i = 0; i + 1 < params.length; i += 2)
			pairs.add(new BasicNameValuePair(params[i], params[i + 1]));
		HttpPost request = new HttpPost(SERVICE_URL + path);
		try {
			request.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e) {
			listener.onTaskFailure(taskId);
			return;
		}
		new HttpRequestTask(taskId, this).execute(request);
	}

	private static SharedPreferences getPreferences() {
		return TheChurchApp.getPreferences();
	}
}
