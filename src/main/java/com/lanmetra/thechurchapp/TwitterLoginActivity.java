/*
 * Login step of Twitter sharing. onCreate builds the TwitterClient from this activity and skips
 * straight to the tweet screen if the client is already logged in. Otherwise submitCredentials
 * passes the trimmed username and password to authenticate, and the outcome returns through
 * onTaskSuccess or onTaskFailure under the task id "authentication_task". On success, the status
 * and url extras are forwarded to TwitterTweetActivity and this screen finishes.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.TaskListener;
import com.lanmetra.util.TwitterClient;

public class TwitterLoginActivity extends Activity implements TaskListener
{
	private TwitterClient authHelper;

	/**************************************************
	 * Button Listeners
	 */
	  
	private void bindCloseButton()
	{
	  ImageButton close = (ImageButton)findViewById(R.id.close);
	  close.setOnClickListener(new TwitterLoginCancelListener(this, this));
	}
	
	/**
	 * Package-private, so it can be called from the listener classes in this package that receive
	 * this activity.
	 */
	void setSpinnerVisibility(int visibility)
	{
		ProgressBar spinner = (ProgressBar)findViewById(R.id.spinner);
		spinner.setVisibility(visibility);
	}
	
	private void setFieldText(int fieldId, String text)
	{
		EditText field = (EditText)findViewById(fieldId);
		field.setText(text);
	}
	
	private String readFieldText(int fieldId)
	{
		EditText field = (EditText)findViewById(fieldId);
		return field.getText().toString().trim();
	}
	
	private void bindLoginButton()
	{
		Button loginBtn = (Button)findViewById(R.id.login_button);		
		loginBtn.setOnClickListener(new TwitterLoginRetryListener(this, this));
	}
	
	final void submitCredentials()
	{
	  String username = readFieldText(R.id.username);
    String password = readFieldText(R.id.password);

    authHelper.setUsername(username);
    authHelper.setPassword(password);
    authHelper.authenticate();
	}
	
	private void openTweetActivity()
	{
    Intent activity = new Intent(this, TwitterTweetActivity.class);
    
    // Each extra is copied only if present; an extra that is present with a null value is copied
    // as null.
    if (getIntent().hasExtra("status"))
      activity.putExtra("status", getIntent().getExtras().getString("status"));

    if (getIntent().hasExtra("url"))
      activity.putExtra("url", getIntent().getExtras().getString("url"));

    startActivity(activity);
    // Finishing removes the login screen, so Back from the tweet screen skips it.
    hideSpinnerAndFinish();
	}
	
	final void hideSpinnerAndFinish()
	{
		setSpinnerVisibility(View.GONE);
		finish();
	}
	
	@Override
	public void onTaskFailure(String taskId)
	{
		setSpinnerVisibility(View.GONE);

		if (taskId.equals("authentication_task"))
		{
			AppUtil.showAlert(this, getString(R.string.login_failed), getString(R.string.login_failed_instructions));
			// Only the password is cleared; the username stays for the retry.
			setFieldText(R.id.password, "");
		}
	}

	@Override
	public void onTaskSuccess(String taskId, Object result)
	{
		setSpinnerVisibility(View.GONE);
		
		if (taskId.equals("authentication_task"))
			openTweetActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.twitter_login);
		
		// Full-screen window with the soft keyboard hidden at start.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
    bindCloseButton();
		bindLoginButton();
		
		authHelper = new TwitterClient(this);
		
		// Runs after the buttons are bound; if the client is already logged in, the screen opens
		// the tweet screen and finishes at once.
		if (authHelper.isLoggedIn())
		{
			openTweetActivity();
		}
	}
}
