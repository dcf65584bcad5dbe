/*
 * Callbacks that FacebookManager makes on its newest listener after a sign-in succeeds or fails.
 */
package com.lanmetra.facebook;

/**
 * Hears the outcome of a Facebook sign-in.
 */
public interface FacebookSessionListener {
	public void postToFacebook();

	public void onFacebookError(String message);
}
