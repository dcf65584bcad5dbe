/*
 * Click handler that opens the stored navigation request through NavigationRequest.openHandler,
 * with the authentication activity as context.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class RequestClickListener implements View.OnClickListener {
    final AuthenticationActivity activity;
    final NavigationRequest request;
    final AuthenticationActivity authActivity;
    
    RequestClickListener(AuthenticationActivity activity, NavigationRequest request, AuthenticationActivity authActivity) {
	this.activity = activity;
	this.request = request;
	this.authActivity = authActivity;
    }
    
    @Override
    public void onClick(View v) {
	// Opens the request only when it exists, has non-empty data and a content type other than
	// Undefined; otherwise the click does nothing.
	if (request != null && !request.getDataString().equals("") && request.getType() != ContentType.Undefined) {  
	    NavigationRequest.openHandler("AuthenticationActivity", request, authActivity);
	}
    }
}
