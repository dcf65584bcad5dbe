/*
 * Keeps one shared Facebook session and a stack of session listeners. The sign-in dialog's
 * listener calls onSignedIn or onSignInError, and these reach only the most recently added
 * listener. A sharing bar must add itself before sign-in and remove itself when it goes away, or
 * an older bar gets the outcome.
 */
package com.lanmetra.facebook;

import com.facebook.android.Facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's Facebook session and tells the sharing bars how a sign-in went.
 */
public class FacebookManager {
	private static FacebookManager instance;

	private final Facebook facebook = new Facebook();
	private final List<FacebookSessionListener> listeners = new ArrayList<FacebookSessionListener>();

	/**
	 * Creates the single instance on first use; synchronized so two threads cannot each create
	 * one.
	 */
	public static synchronized FacebookManager getInstance() {
		if (instance == null)
			instance = new FacebookManager();
		return instance;
	}

	public Facebook getFacebook() {
		return facebook;
	}

	public void addListener(FacebookSessionListener listener) {
		listeners.add(listener);
	}

	public void removeListener(FacebookSessionListener listener) {
		listeners.remove(listener);
	}

	/** The newest sharing bar is the one on screen, so it alone goes on to post. */
	void onSignedIn() {
		if (!listeners.isEmpty())
			listeners.get(listeners.size() - 1).postToFacebook();
	}

	/**
	 * With no listeners registered, the error is dropped.
	 */
	void onSignInError(String message) {
		if (!listeners.isEmpty())
			listeners.get(listeners.size() - 1).onFacebookError(message);
	}
}
