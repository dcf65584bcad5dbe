/*
 * Runs a sign-in screen for protected content. onCreate loads an authentication description from
 * the intent URL, and onSuccess(String) parses it into AuthCredentials. It then shows the banner,
 * sign-in button and remember-me box, prefilled from preferences. authenticate shows the spinner,
 * saves the entered credentials when remember-me is on, and sends the request through
 * AuthCallback. handleAuthResponse turns the response into navigation or an error dialog.
 * Remembered passwords are stored as the value returned by getHashedPassword.
 */
package com.lanmetra.thechurchapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.hash.HashGenerator;
import com.lanmetra.widgets.BetterImageView;

public class AuthenticationActivity extends ThemedBaseActivity implements
		StructureCallback {
	
	/**
	 * Appends the username and hashed password as query parameters, keeping any query the URL
	 * already has. For example, "setup?a=1" with user "u1" becomes
	 * "setup?a=1&username=u1&hashedPassword=" followed by the hash; Uri.Builder encodes the
	 * values.
	 */
	final String buildAuthUrl(String url, String username, String hashedPassword) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		builder.appendQueryParameter("username", username);
		builder.appendQueryParameter("hashedPassword", hashedPassword);
		url = builder.build().toString();
		return url;
	}
	
	private void setTextById(int id, String value) {
		TextView field = (TextView) findViewById(id);
		field.setText(value);
	}
	
	/**
	 * Stops the loading state first, then builds the form from the parsed credentials.
	 */
	private void showSignInForm(AuthCredentials credentials) {
		stopLoading();
		showBanner(credentials);
		setupSignInButton(credentials);
		setupRememberMe();
	}
	
	/**
	 * Parses the response XML and branches on its status; a status outside the three handled cases
	 * leaves the screen unchanged.
	 */
	void handleAuthResponse(String xml, AuthCredentials credentials) {
    	AuthenticationResultParser parser = new AuthenticationResultParser();
    	AuthenticationResult result = parser.parse(xml);
    	
    	switch(result.getStatus()) {
    	case ACCEPTED:
    		onAccepted(credentials);
    		break;
    	case REJECTED:
    		String message = getString(R.string.authentication_failed);
    		showErrorDialog(message);
    		break;
    	case REJECTED_WITH_ACTION:
    		// The server's message is shown on its own line under the generic failure text.
    		String deniedMessage = getString(R.string.authentication_failed) + "\n" + result.getMessage();
    		showAuthErrorDialog(deniedMessage, result.getLink());
    		break;
    	}
	}
	
	private void showAuthErrorDialog(String message, String fixUrl) {
		String ignoreText = getString(R.string.ignore);
		String fixText = getString(R.string.fix);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled, so the user must pick Ignore, which runs
		// CancelClickListener, or Fix, which hands the result's link to
		// ExternalBrowserClickListener.
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(ignoreText, createOkListener())
				.setNegativeButton(fixText, createFixListener(fixUrl));
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private String getIntentUrl() {
		// Throws when the intent carries no data URI, since getData() then returns null.
		return getIntent().getData().toString();
	}
	
	private void showBanner(AuthCredentials credentials) {
		// The banner appears only when the credentials name a provider. Its image is loaded from
		// getProvider(), and a tap follows the credentials' navigation request.
		if (credentials.hasProvider()) {
			BetterImageView bannerView = (BetterImageView) findViewById(R.id.banner);
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setCornerRadius(8.0);
			bannerView.setOnClickListener(createBannerClickListener(credentials));
			getImageLoader().displayImage(bannerView, credentials.getProvider(), true);
		}
    }

	/**
	 * The spinner is shown before the request. When remember-me is set, credentials are written to
	 * preferences before sending, so they are kept even if the request fails.
	 */
	void authenticate(String url, AuthCredentials credentials) {
		setSpinnerVisibility(View.VISIBLE);
		restoreCredentials();
		ActivityHelper helper = getHelper();
		helper.trackAction(url, new AuthCallback(this, this, credentials));
	}

	private void saveCredentials(String username, String password) {
        SharedPreferences preferences = TheChurchApp.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("authRemember", true);
        editor.putString("authUsername", username);
        editor.putString("authPassword", password);
        editor.commit();
	}
	
	private View.OnClickListener createBannerClickListener(AuthCredentials credentials) {
		NavigationRequest nav = credentials.toRequest();
		return new RequestClickListener(this, nav, this);
	}

	private String getTextById(int id) {
		TextView field = (TextView) findViewById(id);
		return field.getText().toString();
	}
	
	private void loadStructure(String structUrl) {
		ActivityHelper helper = getHelper();
		helper.trackAction(structUrl, this);
	}

	private DialogInterface.OnClickListener createFixListener(String fixUrl) {
		return new ExternalBrowserClickListener(this, fixUrl, this);
	}

	void setSpinnerVisibility(int visibility) {
		View spinner = (ProgressBar) findViewById(R.id.spinner);
		spinner.setVisibility(visibility);
	}

	/**
	 * Takes the name and base URL from the credentials and adds the typed username and hashed
	 * password. NavigationRequest then opens the matching handler.
	 */
	private void onAccepted(AuthCredentials credentials) {
		String setupName = credentials.getCallbackUrl();
		String setupUrl = credentials.getUserName();
		setupUrl = buildAuthUrl(setupUrl, getUsername(), getHashedPassword());
		
		String title = "AuthenticationActivity";
		NavigationRequest nav = new NavigationRequest(setupName, setupUrl);
		NavigationRequest.openHandler(title, nav, this);
	}
	
	private View.OnClickListener createSignInListener(AuthCredentials credentials) {
		String url = credentials.getMessage();
		return new LoginClickListener(this, this, url, credentials);
	}

	private void showErrorDialog(String message) {
		String okText = getString(R.string.ok);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setCancelable(false)
				.setNeutralButton(okText, createOkListener());
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void setupSignInButton(AuthCredentials credentials) {
		Button signInButton = (Button) findViewById(R.id.sign_in_button);
		signInButton.setOnClickListener(createSignInListener(credentials));
	}
	
	private void setActivityTitle() {
		String title = getString(R.string.authentication_title);
		getTitleBar().setTitle(title);
	}

	private DialogInterface.OnClickListener createOkListener() {
		// Both dialogs use CancelClickListener for their dismiss button.
		return new CancelClickListener(this);
	}

	final String getUsername() {
		return getTextById(R.id.username);
	}

	final String getHashedPassword() {
		String password = getTextById(R.id.password);
		// A remembered password is kept, and restored to the field, as its hash
		if (password.equals(TheChurchApp.getPreferences().getString("authPassword", null))) {
			return password;
		}
		// A field that still holds the stored hash is returned unchanged instead of being hashed a
		// second time; any other text goes through SHA-1.
		password = HashGenerator.sha1(password);
		return password;
	}

	/**
	 * Removes the remember flag and both saved values, then blanks both fields.
	 */
	final void clearSavedCredentials() {
        SharedPreferences preferences = TheChurchApp.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("authRemember");
        editor.remove("authUsername");
        editor.remove("authPassword");
        editor.commit();
		setTextById(R.id.username, "");
		setTextById(R.id.password, "");
	}

	/**
	 * Sets only the flag; the username and password are written later by restoreCredentials when
	 * authenticate runs.
	 */
	final void setRememberMe() {
		SharedPreferences preferences = TheChurchApp.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("authRemember", true);
        editor.commit();
	}
	
	private View.OnClickListener createRememberListener() {
		return new RememberMeClickListener(this, this);
	}
	
	/**
	 * With the flag set, this copies the current field values into preferences, the password as
	 * getHashedPassword returns it; with the flag unset, nothing is written.
	 */
	private void restoreCredentials() {
		SharedPreferences preferences = TheChurchApp.getPreferences();
		boolean rememberMe = preferences.getBoolean("authRemember", false);
		if (rememberMe) {
			saveCredentials(getUsername(), getHashedPassword());
		}
	}
	
	private void setupRememberMe() {
        SharedPreferences preferences = TheChurchApp.getPreferences();
		boolean rememberMe = preferences.getBoolean("authRemember", false);
		CheckBox box = (CheckBox) findViewById(R.id.remember_me_checkbox);
		box.setChecked(rememberMe);
		box.setOnClickListener(createRememberListener());
		
		// The fields are filled from saved values, so the password field holds the stored hash,
		// which getHashedPassword recognises and passes through.
		String username = preferences.getString("authUsername", "");
		setTextById(R.id.username, username);
		String password = preferences.getString("authPassword", "");
		setTextById(R.id.password, password);
	}

	@Override
	public void onError(Exception ex) {
		Log.e("AuthenticationActivity", "Structure Load Error: " + ex.toString());
		resetLoading();
	}

	@Override
	public void onSuccess(String xml) {
		AuthenticationParser parser = new AuthenticationParser();
		AuthCredentials credentials = parser.parse(xml);
		// A null parse result resets loading instead of showing an empty form.
		if( credentials == null ) {
			resetLoading();
		} else {
			showSignInForm(credentials);			
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.authentication);
		String url = getIntentUrl();
		setActivityTitle();
		loadStructure(url);
    }
}
