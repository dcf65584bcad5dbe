/*
 * Login button handler that reads the user name and hashed password from the activity and builds
 * the authentication URL for this listener's provider. It then starts authentication with that URL
 * and the shared credentials object.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final AuthenticationActivity activity;
    final AuthenticationActivity authActivity;
    final String provider;
    final AuthCredentials credentials;
    
    LoginClickListener(AuthenticationActivity activity, AuthenticationActivity authActivity, String provider, AuthCredentials credentials) {
	this.activity = activity;
	this.authActivity = authActivity;
	this.provider = provider;
	this.credentials = credentials;
    }
    
    @Override
    public void onClick(View v) {
	String userName = authActivity.getUsername();   
	String password = authActivity.getHashedPassword();
	String url = authActivity.buildAuthUrl(provider, userName, password); 
	authActivity.authenticate(url, credentials);
    }
}
