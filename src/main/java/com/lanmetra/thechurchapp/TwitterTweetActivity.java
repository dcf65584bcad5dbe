/*
 * Compose-and-send step of Twitter sharing. onCreate greets the logged-in screen name, binds the
 * close, logout and tweet buttons, and fills the text from the status extra. It also starts a URL
 * shortener for the url extra, and the short URL is appended when onShortened arrives. A text
 * watcher keeps a 140-character countdown, and submitTweet posts the trimmed text. The result
 * returns under the task id "new_status_task" and closes the screen on success.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.ShortUrlListener;
import com.lanmetra.util.TaskListener;
import com.lanmetra.util.TwitterClient;
import com.lanmetra.util.UrlShortener;

public class TwitterTweetActivity extends Activity implements ShortUrlListener, TaskListener
{
  private TwitterClient authHelper;
  
  /**************************************************
   * Button Listeners
   */

  private String readFieldText(int fieldId)
  {
    EditText field = (EditText)findViewById(fieldId);
    return field.getText().toString().trim();
  }
  
  private void bindCloseButton()
  {
    ImageButton close = (ImageButton)findViewById(R.id.close);
    close.setOnClickListener(new TwitterTweetCancelListener(this, this));
  }
  
  private void setTextViewText(int textViewId, String text)
  {
    TextView tv = (TextView)findViewById(textViewId);
    tv.setText(text);
  }
    
  private void bindLogoutButton()
  {
    TextView tv = (TextView)findViewById(R.id.logout); 
    tv.setOnClickListener(new TwitterTweetLogoutListener(this, this));
  }
  
  final void setSpinnerVisibility(int visibility)
  {
    ProgressBar spinner = (ProgressBar)findViewById(R.id.spinner);
    spinner.setVisibility(visibility);
  }

  private void showGreeting()
  {
    setTextViewText(R.id.hello, String.format("Hello, %s", authHelper.getScreenName()));
  }
    
  private void bindTweetButton()
  {
    Button tweetBtn = (Button)findViewById(R.id.tweet_button);    
    tweetBtn.setOnClickListener(new TwitterTweetSendListener(this, this));
  }
  
  private void handleIntentExtras()
  {    
    if (getIntent().hasExtra("url"))
    {
      // Shortening is asynchronous; its result is added to whatever text the field holds when
      // onShortened runs.
      UrlShortener shortener = new UrlShortener(this);
      String url = getIntent().getExtras().getString("url");
      shortener.shorten(url);
    }
    
    if (getIntent().hasExtra("status"))
    {
      TextView textView = (TextView)findViewById(R.id.text);
      textView.setText(getIntent().getExtras().getString("status"));
      // The watcher is added after setText, so the initial text does not fire it; the count is
      // updated by hand on the next line.
      textView.addTextChangedListener(createTextWatcher());
      updateCharacterCount();
    }
  }
  
  final void submitTweet()
  {
    String message = readFieldText(R.id.text);
    // The outcome comes back through onTaskSuccess or onTaskFailure.
    authHelper.postStatus(message);
  }
  
  final void updateCharacterCount()
  {
    TextView countView = (TextView)findViewById(R.id.count);
    // Counts the trimmed text, so leading and trailing spaces are free: 150 characters give -10,
    // shown in error red, while 140 or fewer show in white.
    int remaining = 140 - readFieldText(R.id.text).length();
    countView.setText(String.valueOf(remaining));
    int colorId = (remaining < 0 ? R.color.error_red : R.color.white);
    countView.setTextColor(getResources().getColor(colorId));
  }
  
  final void logout()
  {
    // Only the stored credentials are cleared; any text typed so far is discarded with the screen.
    TwitterClient.clearSavedCredentials();
    finishActivity();
  }
  
  final void finishActivity()
  {
    finish();
  }
  
  private TextWatcher createTextWatcher()
  {
    return new TwitterTweetTextWatcher(this, this);
  }
  
  @Override
  public void onTaskFailure(String taskId)
  {
    setSpinnerVisibility(View.GONE);
    if (taskId.equals("new_status_task"))
    {
      // The text stays in the field so the user can retry.
      AppUtil.showAlert(this, getString(R.string.twitter_failed), getString(R.string.twitter_failed_instructions));
    }
  }

  @Override
  public void onTaskSuccess(String taskId, Object result)
  {
    setSpinnerVisibility(View.GONE);
    
    if (taskId.equals("new_status_task"))
    { 
      AppUtil.showToast(this, getString(R.string.twitter_status_updated));
      finishActivity();
    }
  }

  @Override
  public void onShortened(String longUrl, String shortUrl)
  {
    TextView textView = (TextView)findViewById(R.id.text);
    // Joins the two with one space: the text "Join us" and a short URL s give "Join us s".
    String message = String.format("%s %s", textView.getText(), shortUrl);
    textView.setText(message);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.twitter_tweet);

    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    // Must exist before showGreeting, which reads its screen name.
    authHelper = new TwitterClient(this);
    
    bindCloseButton();   
    bindLogoutButton();
    showGreeting();
    bindTweetButton();
    handleIntentExtras();
  }
}
