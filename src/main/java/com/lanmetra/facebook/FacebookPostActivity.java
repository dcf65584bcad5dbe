/*
 * Builds a screen in code with a text box filled from the intent's "post" extra and a Post button.
 * A click sends the edited text to the shared Facebook session's me/feed as a POST off the UI
 * thread, then reports the outcome in a toast.
 */
package com.lanmetra.facebook;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows the "post" extra for editing and posts it to the user's Facebook feed.
 */
public class FacebookPostActivity extends Activity implements View.OnClickListener {
	private EditText text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		text = new EditText(this);
		text.setText(getIntent().getStringExtra("post"));
		Button post = new Button(this);
		post.setText("Post");
		post.setOnClickListener(this);
		layout.addView(text);
		layout.addView(post);
		setContentView(layout);
	}

	public void onClick(View v) {
		// The text is read on the UI thread when execute is called and arrives as message[0]; the
		// request runs in the background.
		new AsyncTask<String, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(String... message) {
				Bundle parameters = new Bundle();
				parameters.putString("message", message[0]);
				try {
					FacebookManager.getInstance().getFacebook().request("me/feed", parameters, "POST");
					return true;
				} catch (IOException e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean posted) {
				Toast.makeText(FacebookPostActivity.this, posted ? "Posted to Facebook" : "Could not post to Facebook", Toast.LENGTH_LONG).show();
				// The activity closes only after a successful post; on failure it stays open so
				// the text can be sent again.
				if (posted)
					finish();
			}
		}.execute(text.getText().toString());
	}
}
