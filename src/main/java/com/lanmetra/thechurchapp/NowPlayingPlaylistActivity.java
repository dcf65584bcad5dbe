/*
 * Lists the shared player's playlist in a full-window list with close and back buttons, whose
 * listeners end the screen. finishOk returns RESULT_OK, which makes the now-playing screen close
 * as well, while finishCanceled just returns to it.
 */
package com.lanmetra.thechurchapp;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;

import com.lanmetra.thechurchapp.generic.R;

import java.util.List;

public class NowPlayingPlaylistActivity extends ListActivity
{

	private void finishWithResult(int resultCode)
	{
		Intent resultIntent = new Intent();

		// When this activity is embedded in a parent, the result is set on the parent, since that
		// is what the caller receives.
		if (getParent() == null)
		{
			setResult(resultCode, resultIntent);
		}
		else
		{
			getParent().setResult(resultCode, resultIntent);
		}

		finish();
	}

	private void bindCloseButton()
	{
		ImageButton closeButton = (ImageButton) findViewById(R.id.nowplaying_playlist_close);
		closeButton.setOnClickListener(new PlaylistCloseListener(this));
	}

	private void bindBackButton()
	{
		ImageButton closeButton = (ImageButton) findViewById(R.id.nowplaying_playlist_back);
		closeButton.setOnClickListener(new PlaylistBackListener(this));
	}

	private void populatePlaylist()
	{
		// The playlist is read once at creation, so later playlist changes are not reflected.
		List<AudioTrack> tracks = AudioPlayer.getInstance().getPlaylist();
		this.setListAdapter(new PlaylistAdapter(this, tracks));
	}

	final void finishOk()
	{
		finishWithResult(RESULT_OK);
	}

	final void finishCanceled()
	{
		finishWithResult(RESULT_CANCELED);
	}

	public void setupViews()
	{
		bindCloseButton();
		bindBackButton();
		populatePlaylist();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.now_playing_playlist);

		setupViews();

		this.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
	}
}
