/*
 * Shows the failure screen and, when downloaded audio tracks exist, turns it into an offline entry
 * point with an arrow, a now-playing button in the title bar and replacement text. Leaving the
 * screen in any way finishes it, since onPause calls finish, and its destruction resets the shared
 * SetupManager.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.SetupManager;

public class FailureActivity extends Activity {
	
	/**
	 * All three offline changes apply together, and only when the download manager has tracks;
	 * otherwise the layout's own text stays.
	 */
	private void showOfflineContent() {
		if (AudioTrackDownloadManager.getInstance().hasTracks()) {
			showOfflineAudioArrow();
			bindNowPlayingButton();
			setFailureText();
		}
	}
	
	private TitleBar getTitleBar() {
		return (TitleBar) findViewById(R.id.title_bar);
	}

	private View.OnClickListener createNowPlayingListener() {
		return new FailureNowPlayingListener(this, this);
	}
	
	private void showOfflineAudioArrow() {
		ImageView offlineAudioArrow = (ImageView) findViewById(R.id.failure_offline_audio_image);
		offlineAudioArrow.setBackgroundResource(R.drawable.arrow_offline);
		offlineAudioArrow.setVisibility(View.VISIBLE);
	}
	
	private void setFailureText() {
		TextView header = (TextView) findViewById(R.id.failure_heading);
		header.setText("You can listen to downloaded audio here.");
		
		TextView message = (TextView) findViewById(R.id.failure_message);
		message.setText("If you wish to access or download more content, please connect to a Wi-Fi or cellular data network.");
	}
	
	private void bindNowPlayingButton() {
		View.OnClickListener listener = createNowPlayingListener();
		getTitleBar().showButtonWithListener(R.id.titlebar_now_playing_button, listener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.failure_activity);
		showOfflineContent();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		SetupManager.getInstance().reset();
	}
	
	@Override
	public void onPause() {
		finish();
		super.onPause();
	}
}
