/*
 * Forwards WebView events to the BibleActivity: a finished page updates the title and ends
 * loading, a load error calls showLoadError, and each URL navigation is decided by
 * handleUrlChange.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BibleWebViewClient extends WebViewClient {
	final BibleActivity outer;
	final BibleActivity activity;

	BibleWebViewClient(BibleActivity outer, BibleActivity activity) {
		super();
		this.outer = outer;
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
			Log.d("BibleActivity", "createNewWebViewClient::onPageFinished: " + url);
			activity.updateTitle();
			activity.stopLoading();
			
	}

	/**
	 * Returning true stops the WebView from loading the URL itself.
	 */
	@Override
	public boolean shouldOverrideUrlLoading (WebView view, String url) {
		return activity.handleUrlChange(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.showLoadError();
	}
	
}
