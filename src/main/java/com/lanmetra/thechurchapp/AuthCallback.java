/*
 * Receives the outcome of an authentication request for an AuthenticationActivity. Both outcomes
 * hide the spinner first. An error is only written to the debug log, while a success passes the
 * response XML together with the credentials to handleAuthResponse.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;
import android.view.View;

import com.lanmetra.thechurchapp.setup.StructureCallback;

class AuthCallback implements StructureCallback {
    final AuthenticationActivity activity;
    final AuthenticationActivity authActivity;
    final AuthCredentials credentials;
    
    AuthCallback(AuthenticationActivity activity, AuthenticationActivity authActivity, AuthCredentials credentials) {
	this.activity = activity;
	this.authActivity = authActivity;
	this.credentials = credentials;
    }
    
    @Override
    public void onError(Exception e) {
	authActivity.setSpinnerVisibility(View.GONE);
	Log.d("AuthenticationActivity", "ERROR: " + e.toString());
    }
    
    @Override
    public void onSuccess(String responseXml) {
	authActivity.setSpinnerVisibility(View.GONE);
	authActivity.handleAuthResponse(responseXml, credentials);
    }
}
