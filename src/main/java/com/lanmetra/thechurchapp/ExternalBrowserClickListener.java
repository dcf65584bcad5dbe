/*
 * Dialog button handler that builds a NavigationRequest of type externalBrowser carrying the
 * stored URL. It then asks NavigationRequest.openHandler to open that request, with the
 * authentication activity as context.
 */
package com.lanmetra.thechurchapp;

import android.content.DialogInterface;

class ExternalBrowserClickListener implements DialogInterface.OnClickListener {
    final AuthenticationActivity activity;
    final String url;
    final AuthenticationActivity authActivity;
    
    ExternalBrowserClickListener(AuthenticationActivity activity, String url, AuthenticationActivity authActivity) {
	this.activity = activity;
	this.url = url;
	this.authActivity = authActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
	NavigationRequest extBrowserRequest = new NavigationRequest("externalBrowser", url);
	NavigationRequest.openHandler("AuthenticationActivity", extBrowserRequest, authActivity);
    }
}
