/*
 * Drives the now-playing screen for the shared AudioPlayer singleton. It registers as a player
 * listener in onCreate, and the player callbacks (buffer, progress, load, stop, release) re-read
 * player state and redraw the seek bar, time labels, play button and track details. Audio comes
 * either from the intent's data URI, whose structure is fetched through SetupManager and parsed
 * into a playlist in onSuccess, or from the track the player already holds. The playWhenReady flag
 * records whether playback should resume after pauses for seeking or loading. The seekPending and
 * launchingSubActivity flags coordinate with the playlist and downloads screens so that opening
 * them does not release the player in onPause.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.DisplayUtils;
import com.lanmetra.util.ImageLoader;
import com.lanmetra.util.LangUtil;
import com.lanmetra.util.NamedList;

import java.text.DecimalFormat;
import java.util.Calendar;

public class NowPlayingActivity extends Activity implements SeekBar.OnSeekBarChangeListener,
		StructureCallback, PlayerActionVisitor
{
	/**
	 * Cached by initSeekBar and looked up again in updateProgress; while the user drags, its
	 * progress rather than the player position feeds the elapsed label.
	 */
	private SeekBar seekBar;

	/**
	 * seeking is true only between onStartTrackingTouch and onStopTrackingTouch; playWhenReady
	 * decides whether onRelease and onStop restart playback.
	 */
	private boolean seeking, playWhenReady;

	/**
	 * Reference time for getSeekDelta; it is not assigned in this class and must be non-null
	 * before seekForward or seekBackward run.
	 */
	Calendar startTime;

	/**
	 * Set by the hold-to-seek methods; while true, onRelease does not restart playback.
	 */
	boolean seekPending = false;

	/**
	 * True from opening the playlist or downloads screen until the next onResume; it keeps onPause
	 * from releasing the player and onResume from resuming it.
	 */
	private boolean launchingSubActivity = false;

	final void previousTrack()
	{
		getPlayer().previous();
		// Refreshing right after the call makes the title and artwork follow the new current
		// track.
		refreshTrackInfo();
	}

	final void togglePlayPause()
	{
		// While the player is Preparing the tap is ignored and only the button image is refreshed.
		if (getPlayer().getState() != PlaybackState.Preparing)
		{
			// If track is loaded, play or pause
			if (getPlayer().isPlaying())
			{
				getPlayer().pause();
				// playWhenReady follows the new state, so later callbacks such as onRelease keep
				// playback paused or resume it.
				playWhenReady = false;
			}
			else
			{
				getPlayer().play();
				playWhenReady = true;
			}
		}
		updatePlayButton();
	}

	final void openPlaylist()
	{
		launchingSubActivity = true;
		startActivityForResult(new Intent(this,
				NowPlayingPlaylistActivity.class), 1);
	}

	final void openDownloads()
	{
		// Drops a repeated tap that arrives before the first launch is cleared in onResume;
		// openPlaylist has no such guard.
		if (!launchingSubActivity)
		{
			launchingSubActivity = true;
			startActivityForResult(new Intent(this,
					NowPlayingDownloadsActivity.class), 1);
		}
	}

	private AudioTrack getCurrentTrack()
	{
		// Null when the player singleton is null or holds no track.
		return hasPlayer() ? getPlayer().getCurrentTrack() : null;
	}

	final AudioPlayer getPlayer()
	{
		return AudioPlayer.getInstance();
	}

	private boolean hasPlayer()
	{
		return getPlayer() != null;
	}

	/**
	 * Hours appear only when non-zero, and each part is padded to two digits. For example, 3725000
	 * ms gives 3725 s, then 1 h, 2 min and 5 s, formatted as "01:02:05". With isElapsed false,
	 * 65000 ms gives "-01:05".
	 */
	private String formatTime(int millis, boolean isElapsed)
	{
		int seconds = (int) (millis / 1000);
		int hours = (int) (seconds / 3600);
		seconds = seconds - (hours * 60 * 60);
		int minutes = (int) (seconds / 60);
		seconds = seconds - (minutes * 60);

		boolean showHours = hours > 0;

		StringBuilder timeBuilder = new StringBuilder();
		DecimalFormat df = new DecimalFormat("00");

		if (!isElapsed)
		{
			timeBuilder.append("-");
		}

		if (showHours)
		{
			timeBuilder.append(df.format(hours)).append(":");
		}

		timeBuilder.append(df.format(minutes)).append(":");

		timeBuilder.append(df.format(seconds));

		return timeBuilder.toString();
	}

	/**
	 * Toggles the six playback views together; artwork and subtitle are not included, so they keep
	 * their own visibility.
	 */
	private void setControlsVisibility(int visibility)
	{
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.nowplaying_progress);
		SeekBar seek = (SeekBar) findViewById(R.id.nowplaying_seek);
		TextView elapsed = (TextView) findViewById(R.id.nowplaying_elapsed);
		TextView remaining = (TextView) findViewById(R.id.nowplaying_remaining);
		ViewGroup transport = (ViewGroup) findViewById(R.id.nowplaying_transport);
		TextView title = (TextView) findViewById(R.id.nowplaying_title);

		progressBar.setVisibility(visibility);
		seek.setVisibility(visibility);
		elapsed.setVisibility(visibility);
		remaining.setVisibility(visibility);
		transport.setVisibility(visibility);
		title.setVisibility(visibility);
	}

	private void loadAudio(String uri)
	{
		// The result arrives later through this activity's onSuccess or onError.
		SetupManager.getInstance().fetchStructure(uri,
				"audio", this);
	}

	private void handleIntent()
	{
		Intent intent = getIntent();
		// The "autoPlay" extra overrides playWhenReady only when present; otherwise the false set
		// in onCreate is kept.
		playWhenReady = intent.getBooleanExtra("autoPlay", playWhenReady);

		// A data URI takes priority over a track already loaded in the player.
		if (intent.getData() != null)
			playFromIntent();
		else if (getCurrentTrack() != null)
			showCurrentTrack();
		else
			showEmptyState();
	}

	private void playFromIntent()
	{
		String uri = getIntent().getData().toString();
		Log.i("NowPlayingActivity", uri);

		loadAudio(uri);
	}

	private void showCurrentTrack()
	{
		// Only reached when getCurrentTrack is non-null.
		setTitle(getCurrentTrack().title);

		setupControls();
		setControlsVisibility(View.VISIBLE);
		refreshTrackInfo();
	}

	private void showEmptyState()
	{
		setTitle("");
		// Controls are still bound here, so onStop can later make them visible without rebinding.
		setupControls();
		setControlsVisibility(View.INVISIBLE);

		refreshTrackInfo();
	}

	private void initSeekBar()
	{
		seekBar = (SeekBar) findViewById(R.id.nowplaying_seek);
		seekBar.setOnSeekBarChangeListener(this);
	}

	private void resizeArtwork()
	{
		int ldpiHeight = getResources().getDimensionPixelSize(
				R.dimen.nowplaying_artwork_height_ldpi);
		int height = getResources().getDimensionPixelSize(
				R.dimen.nowplaying_artwork_height);
		// Low-density displays get the smaller artwork height, written into the view's existing
		// layout params.
		int artworkHeight = DisplayUtils.isLdpi() ? ldpiHeight : height;
		ImageView artwork = (ImageView) findViewById(R.id.nowplaying_artwork);
		artwork.getLayoutParams().height = artworkHeight;
	}

	private void bindCloseButton()
	{
		ImageButton closeButton = (ImageButton) findViewById(R.id.nowplaying_close);

		closeButton.setOnClickListener(new NowPlayingCloseListener(this));
	}

	private void bindRewindButton()
	{
		final ImageButton rewindButton = (ImageButton) findViewById(R.id.nowplaying_rewind);
		// A touch listener, not a click listener, receives press and release events separately.
		rewindButton.setOnTouchListener(new NowPlayingRewindListener(this,
				this));
	}

	private void bindForwardButton()
	{
		final ImageButton forwardButton = (ImageButton) findViewById(R.id.nowplaying_forward);
		forwardButton.setOnTouchListener(new NowPlayingForwardListener(this,
				this));
	}

	private void bindPlayButton()
	{
		final ImageButton playButton = (ImageButton) findViewById(R.id.nowplaying_play);
		playButton.setOnClickListener(new NowPlayingPlayPauseListener(this));
	}

	private void updatePlaylistButton()
	{
		ImageButton button = (ImageButton) findViewById(R.id.nowplaying_playlist);
		// Shown only for two or more tracks; GONE also frees its layout space.
		button.setVisibility(getPlayer().getPlaylist().size() > 1 ? View.VISIBLE
				: View.GONE);
	}

	private void bindPlaylistButton()
	{
		ImageButton button = (ImageButton) findViewById(R.id.nowplaying_playlist);

		button.setOnClickListener(new NowPlayingPlaylistListener(this));
	}

	private void bindDownloadsButton()
	{
		Button downloadsButton = (Button) findViewById(R.id.nowplaying_toggle_downloads);

		downloadsButton.setOnClickListener(new NowPlayingDownloadsListener(this));
	}

	// Seek step grows with the time since startTime, in whole seconds, capped at 10 s.
	private long getSeekDelta()
	{
		// Example: 2500 ms since startTime gives 2 whole seconds, so 2000 + 1000 = 3000 ms; 15 s
		// or more yields the 10000 ms cap.
		long elapsed = (Calendar.getInstance().getTimeInMillis() - startTime
				.getTimeInMillis())
				/ 1000
				* 1000
				+ 1000;
		return elapsed <= 10 * 1000 ? elapsed : 10 * 1000;
	}

	private void pauseForSeek()
	{
		// Pauses only from Started and marks playWhenReady so playback can resume later; if
		// already paused, playWhenReady is left unchanged.
		if (getPlayer().getState() == PlaybackState.Started)
		{
			playWhenReady = true;
			getPlayer().pause();
			updatePlayButton();
		}
	}

	final void seekForward()
	{
		seekPending = true;
		pauseForSeek();

		long delta = getSeekDelta();

		int buffered = getBufferedMillis();

		// Example: position 58000 with delta 3000 seeks to 61000.
		int newValue = (int) (delta + getPlayer().getCurrentPosition());

		getPlayer().seek(newValue);
	}

	final void seekBackward()
	{
		seekPending = true;
		pauseForSeek();

		long delta = getSeekDelta();

		int buffered = getBufferedMillis();

		// Example: position 58000 with delta 3000 seeks to 55000.
		int newValue = (int) (getPlayer().getCurrentPosition() - delta);

		getPlayer().seek(newValue);
	}

	private void showUnavailableError()
	{
		Toast toast = Toast.makeText(this,
				getString(R.string.error_content_is_unavailable),
				Toast.LENGTH_LONG);
		toast.show();
	}

	private void refreshTrackInfo()
	{
		AudioTrack track = getCurrentTrack();
		// With no current track nothing is redrawn.
		if (track != null)
		{

			ImageButton rewindButton = (ImageButton) findViewById(R.id.nowplaying_rewind);

			ImageButton forwardButton = (ImageButton) findViewById(R.id.nowplaying_forward);

			updatePlayButton();
			updateProgress();

			TextView title = (TextView) findViewById(R.id.nowplaying_title);
			ImageView artwork = (ImageView) findViewById(R.id.nowplaying_artwork);
			TextView subtitle = (TextView) findViewById(R.id.nowplaying_subtitle);
			TextView alt1 = (TextView) findViewById(R.id.nowplaying_alt1);
			TextView alt2 = (TextView) findViewById(R.id.nowplaying_alt2);
			TextView alt3 = (TextView) findViewById(R.id.nowplaying_alt3);

			// All fields are cleared first, so details missing from this track do not keep the
			// previous track's values.
			title.setText("");
			subtitle.setText("");
			alt1.setText("");
			alt2.setText("");
			alt3.setText("");

			title.setText(track.title);

			// Tracks without an album art URL fall back to the headphones drawable.
			if (track.albumArtUrl != null)
				getImageLoader().displayImage(artwork,
						track.albumArtUrl.toString(), true);
			else
				artwork.setImageResource(com.lanmetra.thechurchapp.generic.R.drawable.headphones_now_playing);

			if (track.artist != null && !track.artist.equals(""))
			{
				subtitle.setText(track.artist);
				subtitle.setVisibility(View.VISIBLE);
			}
			else
			{
				subtitle.setVisibility(View.GONE);
			}

			// Only the first three alternative rows are shown; further entries are ignored.
			if (track.alternativeRows != null)
			{
				int size = track.alternativeRows.size();

				if (size > 0)
				{
					alt1.setText((String) track.alternativeRows.get(0));
				}

				if (size > 1)
				{
					alt2.setText((String) track.alternativeRows.get(1));
				}

				if (size > 2)
				{
					alt3.setText((String) track.alternativeRows.get(2));
				}
			}
		}
	}

	private int getBufferedMillis()
	{
		// Example: 40% of a 300000 ms track gives 120000 ms.
		return (int) (getPlayer().getBufferPercentage() / 100.0 * getPlayer()
				.getTrackDuration());
	}

	private void updateProgress()
	{
		if (getPlayer() != null)
		{
			ProgressBar progress = (ProgressBar) findViewById(R.id.nowplaying_progress);
			seekBar = (SeekBar) findViewById(R.id.nowplaying_seek);
			TextView elapsed = (TextView) findViewById(R.id.nowplaying_elapsed);
			TextView remaining = (TextView) findViewById(R.id.nowplaying_remaining);

			int duration = getPlayer().getTrackDuration();
			int buffered = getBufferedMillis();
			// While dragging, the thumb position drives the labels so they follow the finger.
			int current = seeking ? seekBar.getProgress() : getPlayer()
					.getCurrentPosition();
			// Computed before the duration substitution below, so it uses the player's real
			// duration.
			int remainingMs = duration - current;

			// A duration under one second, such as 0 before loading, is replaced by 100 s so both
			// bars keep a non-zero max.
			duration = duration >= 1000 ? duration : 100 * 1000;

			// The buffer bar is drawn full once buffering is past the duration or within 2% of it.
			// Example: duration 300000 and buffered 295000 leave a 5000 ms gap, which is under
			// 6000, so the bar is full.
			if (buffered <= duration && duration - buffered >= 0.02 * duration)
				progress.setProgress(buffered);
			else
				progress.setProgress(duration);
			progress.setMax(duration);
			// Not updated during a drag, so the user's thumb is not pulled back to the playing
			// position.
			if (!seeking)
			{
				seekBar.setProgress(current);
				seekBar.setMax(duration);
			}

			elapsed.setText(formatTime(current, true));

			// While seeking or preparing, "Loading..." replaces the remaining time.
			if (getPlayer().getState() == PlaybackState.Seeking
					|| getPlayer().getState() == PlaybackState.Preparing)
			{
				remaining.setText("Loading...");
			}
			else
			{
				remaining.setText(formatTime(remainingMs, false));
			}

			updatePlayButton();
		}
	}

	private void updatePlayButton()
	{
		ImageButton playButton = (ImageButton) findViewById(R.id.nowplaying_play);

		PlaybackState state = getPlayer().getState();
		// Preparing counts as playing, so the pause image shows while a track loads.
		if (state == PlaybackState.Started || state == PlaybackState.Preparing)
		{
			playButton
					.setImageResource(com.lanmetra.thechurchapp.generic.R.drawable.button_pause);
		}
		else
		{
			playButton
					.setImageResource(com.lanmetra.thechurchapp.generic.R.drawable.button_play);
		}
	}

	final void closeActivity()
	{
		finish();
	}

	final void nextTrack()
	{
		getPlayer().next();
		refreshTrackInfo();
	}

	/**
	 * Add click listeners and anything else required prior to displaying the
	 * controls.
	 */
	public void setupControls()
	{
		initSeekBar();
		resizeArtwork();

		bindCloseButton();
		bindRewindButton();
		bindForwardButton();
		bindPlayButton();
		bindPlaylistButton();
		// Re-evaluated after binding so visibility matches the current playlist size.
		updatePlaylistButton();
		bindDownloadsButton();
	}

	@Override
	public void onBufferedChanged(int percent)
	{
		Log.d("NowPlayingActivity",
				"onBufferedChanged: " + Integer.toString(percent));
		updateProgress();
	}

	@Override
	public void onProgress(int position, int duration)
	{
		Log.d("NowPlayingActivity", "onPositionChanged");
		updateProgress();
	}

	@Override
	public void onPrepare(AudioPlayer player)
	{
		Log.d("NowPlayingActivity", "onErrored");
	}

	@Override
	public void onLoadTrack(AudioTrack track, AudioPlayer player)
	{
		Log.d("NowPlayingActivity", "onLocalAudioTrackDeleted");

		// Acts only when the loaded track has the same audio URL as the current one;
		// getCurrentTrack must be non-null here.
		if (player.getCurrentTrack().isSameAudioUrl(track))
		{
			playWhenReady = false;
			updatePlayButton();
			refreshTrackInfo();
			player.resume();
		}
	}

	@Override
	public void onError(Exception error)
	{
		Log.e("NowPlayingActivity", "Structure Load Error: " + error.toString());
	}

	@Override
	public void onSuccess(String xml)
	{
		NamedList playlist = new AudioParser().parse(xml);
		// The "modifier" extra holds the playlist index to start from, parsed with
		// LangUtil.parseIntOrZero.
		String currentTrackString = getIntent().getStringExtra("modifier");
		int currentTrack = LangUtil.parseIntOrZero(currentTrackString);
		Log.d("NowPlaylingActivity",
				String.format("Tracks: %d, current Track: %d",
						playlist.size(), currentTrack));

		if (getPlayer() != null)
		{
			getPlayer().setPlaylist(playlist.getItems());
			// An empty playlist shows the unavailable toast instead of playing, but the title and
			// controls are still set up below.
			if (playlist.size() > 0)
			{
				getPlayer().playTrackAt(currentTrack);
			}
			else
			{
				showUnavailableError();
			}
		}
		else
		{
			Log.e("NowPlayingActivity", "Loaded playlist but no player service");
		}

		setTitle(playlist.getName());
		setupControls();
		refreshTrackInfo();
	}

	public ImageLoader getImageLoader()
	{
		return ((TheChurchApp) getApplicationContext()).getImageLoader();
	}

	@Override
	public void onReset(AudioPlayer player)
	{
		Log.d("NowPlayingActivity", "onPlaybackComplete");
		updatePlayButton();
	}

	@Override
	public void onRelease(AudioPlayer player)
	{
		Log.d("NowPlayingActivity", "onSeekComplete");
		updateProgress();
		// Restarts only when playback was wanted and no hold-to-seek is pending; a drag seek does
		// not set seekPending.
		if (playWhenReady && !seekPending)
		{
			getPlayer().play();

			updatePlayButton();
		}
	}

	@Override
	public void onStop(AudioPlayer player)
	{
		updatePlaylistButton();
		setControlsVisibility(View.VISIBLE);
		refreshTrackInfo();
		// While a sub-activity launch is flagged, playWhenReady is forced true so playback
		// restarts.
		playWhenReady = launchingSubActivity ? true : playWhenReady;
		if (playWhenReady)
		{
			player.play();
			updatePlayButton();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Simplest case - just finish()
		if (resultCode == RESULT_OK)
		{
			closeActivity();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(com.lanmetra.thechurchapp.generic.R.layout.now_playing);

		playWhenReady = false;

		// Registered before handleIntent so callbacks triggered by loading reach this activity.
		AudioPlayer.getInstance().addListener(this);

		handleIntent();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		AudioPlayer.getInstance().removeListener(this);

		// Analytics are flushed only when the activity is really finishing, not when it is
		// destroyed for recreation.
		if (isFinishing())
			TheChurchApp.flushAnalytics();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		TheChurchApp.resetSessionTimer();

		// Leaving the screen for anything other than the playlist or downloads screens releases
		// the player.
		if (!launchingSubActivity)
		{
			AudioPlayer.getInstance();
			AudioPlayer.release();
		}
	}

	@Override
	public void onProgressChanged(SeekBar slider, int progress,
			boolean fromUser)
	{
		// Only user drags refresh the labels; the setProgress calls in updateProgress pass
		// fromUser false, so they do not loop back here.
		if (fromUser)
		{
			slider.setProgress(progress);
			updateProgress();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The player resumes only from Stopped, Initialized or Idle, and not on return from a
		// sub-activity.
		if (hasPlayer() && getPlayer().hasPlaylist() && !launchingSubActivity)
		{
			refreshTrackInfo();
			if (getPlayer().getState() == PlaybackState.Stopped
					|| getPlayer().getState() == PlaybackState.Initialized
					|| getPlayer().getState() == PlaybackState.Idle)
				getPlayer().resume();
		}

		// The flag is cleared here, once the sub-activity has returned.
		launchingSubActivity = false;

		TheChurchApp.trackSession(this);
	}

	@Override
	public void onStartTrackingTouch(SeekBar slider)
	{
		// Remembers whether playback was running and pauses it for the duration of the drag.
		playWhenReady = getPlayer().isPlaying();
		seeking = true;

		if (playWhenReady)
			getPlayer().pause();
	}

	@Override
	public void onStopTrackingTouch(SeekBar slider)
	{
		seeking = false;
		// The seek uses the final thumb position; onRelease then decides from playWhenReady
		// whether to play.
		getPlayer().seek(slider.getProgress());
	}
}
