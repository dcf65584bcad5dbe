/*
 * Checkbox handler that reads the box state after the click: checked turns remember-me on,
 * unchecked clears saved credentials. The clicked view must be a CheckBox or the cast throws.
 */
package com.lanmetra.thechurchapp;

import android.view.View;
import android.widget.CheckBox;

class RememberMeClickListener implements View.OnClickListener {
    final AuthenticationActivity activity;
    final AuthenticationActivity authActivity;
    
    RememberMeClickListener(AuthenticationActivity activity, AuthenticationActivity authActivity) {
	this.activity = activity;
	this.authActivity = authActivity;
    }
    
    @Override
    public void onClick(View v) {
	CheckBox c = (CheckBox) v;
	if (c.isChecked()) {
	    authActivity.setRememberMe();   
	} else {
	    authActivity.clearSavedCredentials();
	}
    }
}
