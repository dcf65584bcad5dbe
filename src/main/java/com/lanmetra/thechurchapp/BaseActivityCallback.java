/*
 * Routes content views and titles from whoever holds this ContentCallback to a ThemedBaseActivity,
 * going through its static package-level hooks because the setters behind them are private.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class BaseActivityCallback implements ContentCallback {
	final ThemedBaseActivity owner;
	final ThemedBaseActivity activity;

	BaseActivityCallback(ThemedBaseActivity ownerActivity, ThemedBaseActivity targetActivity) {
		owner = ownerActivity;
		activity = targetActivity;
	}

	public void showView(View view) {
		ThemedBaseActivity.showContentView(activity, view);
	}

	public void setTitleText(String title) {
		ThemedBaseActivity.showTitle(activity, title);
	}

}
