/*
 * Web view client that forwards the page-finished, load-error and link-navigation callbacks to the
 * browser activity, and cancels every load that hits an SSL certificate error.
 */
package com.lanmetra.thechurchapp;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity activity;
    private final BrowserActivity owner;

    BrowserWebViewClient(BrowserActivity owner, BrowserActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.handleLoadError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load, so the page is not shown and the activity is not told about
        // it.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the web view that the activity handled the URL; false lets the web
        // view load it.
        return activity.handleUrlLoading(view, url);
    }
}
