/*
 * Routes content views and titles from whoever holds this ContentCallback to a ListBaseActivity,
 * through its static package-level hooks because the setters behind them are private.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class ListActivityCallback implements ContentCallback {
	final ListBaseActivity owner;
	final ListBaseActivity activity;

	ListActivityCallback(ListBaseActivity ownerActivity, ListBaseActivity targetActivity) {
		owner = ownerActivity;
		activity = targetActivity;
	}

	public void showView(View view) {
		ListBaseActivity.showContentView(activity, view);
	}

	public void setTitleText(String title) {
		ListBaseActivity.showTitle(activity, title);
	}

}
