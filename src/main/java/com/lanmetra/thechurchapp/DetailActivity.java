/*
 * Shows one media item loaded from the URI the activity was started with. onCreate hands that URI
 * to the helper's trackAction with the activity as callback, onSuccess parses the reply into
 * detailData, and onPrepare fills the title, artwork, tags, countdown or concluded notice, play
 * and download controls, sharing and the extra button rows. Every later step reads detailData, so
 * it must be set before onPrepare runs. Play controls lead to playAudio, which gives the shared
 * AudioPlayer a single track and registers the activity as its listener, or to playVideo, which
 * pauses audio and opens a navigation request. Downloads go through the shared
 * AudioTrackDownloadManager and, when one starts, animate a snapshot of the artwork.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.ImageUtils;
import com.lanmetra.util.ViewInflater;
import com.lanmetra.widgets.BetterImageView;

import java.util.Date;

public class DetailActivity extends ThemedBaseActivity implements StructureCallback, PlayerActionVisitor {
	private static final String TAG = "DetailActivity";

	/**
	 * Parsed item, null until onSuccess runs; onPrepare, the play and download paths and the
	 * countdown all read it.
	 */
	MediaDetail detailData;

	/**
	 * Every button built from preButtons shares this listener, and every button built from postButtons
	 * shares the one below. The buttons are told apart only by their ids, which start at 1200 and
	 * 1300.
	 */
	View.OnClickListener preButtonClickListener = new PreButtonClickListener(this);
	View.OnClickListener postButtonClickListener = new PostButtonClickListener(this);

	Handler handler = new Handler();

	/**
	 * Built with this activity; onPrepare runs it once directly when the item has not started yet.
	 */
	private Runnable countdownRunnable = new PlaybackTicker(this);

	/**
	 * The listener gets the animated snapshot, the container it was added to and the content view
	 * looked up here, so it has all three at hand when the animation calls back.
	 */
	private Animation.AnimationListener createDownloadAnimationListener(ImageView targetView, ViewGroup mainContainer) {
		ViewGroup contentContainer = (ViewGroup) findViewById(R.id.content_view);

		return new RemoveViewAnimationListener(this, mainContainer, targetView, contentContainer);
	}

	/**
	 * Three outcomes: a toast when the track is already queued or its URL is already downloading,
	 * a toast when storage is not mounted, or a download request. The artwork animation plays only
	 * when the manager reports that the download started, so a refused request changes nothing on
	 * screen.
	 */
	void downloadAudioTrack(AudioTrack track) {
		AudioTrackDownloadManager manager = AudioTrackDownloadManager.getInstance();

		// Both checks are needed: one matches the track object, the other any download already
		// running for the same URL.
		boolean isTrackDownloading = manager.contains(track) || manager.isDownloading(track.getAudioUrlString());

		if (isTrackDownloading) {
			Toast.makeText(DetailActivity.this, getString(R.string.audioTrackDownloadingAlready), Toast.LENGTH_LONG).show();
		}
		else if (!manager.isStorageMounted()) {
			Toast.makeText(DetailActivity.this, getString(R.string.audioTrackUnableToDownload), Toast.LENGTH_LONG).show();
		}
		else {
			boolean isDownloadStarted = manager.download(track, createDownloadCallback());

			if (isDownloadStarted) {
				startDownloadAnimation();
			}
		}
	}

	/**
	 * At most one of the two containers shows. Playable in portrait shows the full one, playable
	 * in landscape shows the half one, and not playable hides both. Listeners are set on both
	 * buttons on every call, whichever one is visible.
	 */
	private void updateVideoControls(boolean isPlayable, boolean isLandscape) {
		int fullVisibility = (isPlayable && !isLandscape) ? View.VISIBLE : View.GONE;
		int landscapeVisibility = (isPlayable && isLandscape) ? View.VISIBLE : View.GONE;

		ViewGroup full = (ViewGroup) findViewById(R.id.detail_play_video_full_container);
		ViewGroup landscape = (ViewGroup) findViewById(R.id.detail_play_video_half_container);

		ImageView landscapeButton = (ImageView) landscape.findViewById(R.id.detail_play_video);
		ImageView fullButton = (ImageView) full.findViewById(R.id.detail_play_video);

		full.setVisibility(fullVisibility);
		landscape.setVisibility(landscapeVisibility);

		landscapeButton.setOnClickListener(new HalfVideoClickListener(this));
		fullButton.setOnClickListener(new FullVideoClickListener(this));
	}

	/**
	 * The three flags select at most one of four containers. For example, playable, portrait and
	 * downloadable shows only the full download container, and any call with isPlayable false
	 * hides all four. Both download caps get listeners bound to the same track built from
	 * detailData.
	 */
	private void updateAudioControls(boolean isPlayable, boolean isLandscape, boolean isDownloadable) {
		ViewGroup full = (ViewGroup) findViewById(R.id.detail_play_audio_full_container);
		ViewGroup fullDownload = (ViewGroup) findViewById(R.id.detail_play_audio_full_download_container);
		ViewGroup landscapeMain = (ViewGroup) findViewById(R.id.detail_play_audio_half_container);
		ViewGroup landscapeDownload = (ViewGroup) findViewById(R.id.detail_play_audio_half_download_container);

		full.setVisibility((!isLandscape && isPlayable && !isDownloadable) ? View.VISIBLE : View.GONE);
		fullDownload.setVisibility((!isLandscape && isPlayable && isDownloadable) ? View.VISIBLE : View.GONE);
		landscapeMain.setVisibility((isLandscape && isPlayable && !isDownloadable) ? View.VISIBLE : View.GONE);
		landscapeDownload.setVisibility((isLandscape && isPlayable && isDownloadable) ? View.VISIBLE : View.GONE);

		AudioTrack track = detailData.toAudioTrack();

		ImageView fullPlay = (ImageView) full.findViewById(R.id.detail_play_audio_button_action_main);
		ImageView fullDownloadCap = (ImageView) fullDownload.findViewById(R.id.detail_play_audio_button_action_cap);
		ImageView fullDownloadPlay = (ImageView) fullDownload.findViewById(R.id.detail_play_audio_button_action_main);
		ImageView landscapeDownloadCap = (ImageView) landscapeDownload.findViewById(R.id.detail_play_audio_button_action_cap);
		ImageView landscapePlay = (ImageView) landscapeMain.findViewById(R.id.detail_play_audio_button_action_main);
		ImageView landscapeDownloadPlay = (ImageView) landscapeDownload.findViewById(R.id.detail_play_audio_button_action_main);

		landscapeDownloadCap.setOnClickListener(new HalfDownloadClickListener(this, track));
		landscapePlay.setOnClickListener(new HalfPlayClickListener(this));
		landscapeDownloadPlay.setOnClickListener(new HalfDownloadPlayClickListener(this));
		fullDownloadCap.setOnClickListener(new FullDownloadClickListener(this, track));
		fullPlay.setOnClickListener(new FullPlayClickListener(this));
		fullDownloadPlay.setOnClickListener(new FullDownloadPlayClickListener(this));
	}

	/**
	 * Writes the localized prefix plus the remaining time from getCountdownText into the countdown
	 * view.
	 */
	final void updateCountdown() {
		TextView countdownView = (TextView) findViewById(R.id.detail_countdown);
		countdownView.setText(getString(R.string.event_begins_in) + " " + getCountdownText());
	}

	/**
	 * Runs once the item starts airing: the countdown goes and the play controls follow the item.
	 */
	final void updateAiring() {
		boolean hasUrl = detailData.getUrl() != null;
		findViewById(R.id.detail_countdown).setVisibility(View.GONE);
		// The button row shows only when the item has a URL and is playable.
		findViewById(R.id.detail_buttons).setVisibility(hasUrl && detailData.isPlayable() ? View.VISIBLE : View.GONE);
		updateAudioControls(hasUrl, detailData.isPlayable(), detailData.downloadable);
		updateVideoControls(detailData.isPlayable(), hasUrl);
	}

	// re: PlayerActionVisitor. onStop reports a prepared track, so the track handed over by
	// playAudio starts; the other events change nothing here.
	public void onStop(AudioPlayer player) {
		player.play();
	}

	public void onProgress(int position, int duration) {
	}

	public void onPrepare(AudioPlayer player) {
	}

	public void onLoadTrack(AudioTrack track, AudioPlayer player) {
	}

	public void onBufferedChanged(int percent) {
	}

	public void onReset(AudioPlayer player) {
	}

	public void onRelease(AudioPlayer player) {
	}

	/**
	 * Passes the activity as the StructureCallback, so the reply comes back through onSuccess or
	 * onError.
	 */
	private void loadStructure(String url) {
		getHelper().trackAction(url, this);
	}

	/**
	 * Splits the whole seconds until startDate into days, hours, minutes and seconds, each step
	 * removing what the larger unit took. Without a start date the target is now, and the result
	 * is 0s. Zero days, hours or minutes are left out, but seconds always show: 90061 s gives 1d
	 * 1h 1m 1s, and 3605 s gives 1h 5s.
	 */
	private String getCountdownText() {
		StringBuilder sb = new StringBuilder();

		Date now = new Date();
		Date target = detailData.startDate != null ? detailData.startDate : new Date();
		// Milliseconds are truncated to whole seconds; an int of seconds covers about 68 years.
		int totalSeconds = (int) ((target.getTime() - now.getTime()) / 1000);
		int days = totalSeconds / (60 * 60 * 24);
		totalSeconds -= (days * 60 * 60 * 24);
		int hours = totalSeconds / (60 * 60);
		totalSeconds -= (hours * 60 * 60);
		int minutes = totalSeconds / 60;
		totalSeconds -= (minutes * 60);
		int seconds = totalSeconds;

		boolean useHours = hours > 0;
		boolean useMinutes = minutes > 0;

		if (days > 0) sb.append(days).append("d ");
		if (useHours) sb.append(hours).append("h ");
		if (useMinutes) sb.append(minutes).append("m ");
		sb.append(seconds).append("s");

		return sb.toString();
	}

	/**
	 * Hands the item to the shared player as its only track, then registers this activity so that
	 * onStop can start playback. Without a player instance, only an error toast shows.
	 */
	final void playAudio() {
		if (isPlayerReady()) {
			AudioTrack track = detailData.toAudioTrack();
			getPlayer().playSingleTrack(track);
			getPlayer().addListener(this);
		}
		else {
			AppUtil.showToast(this, getString(R.string.error_player_not_ready));
		}
	}

	/**
	 * Audio is paused first so it does not play over the video. Items with a stream path open as
	 * an rtsp request with that path; any other item opens as a video request with its stream URL.
	 */
	final void playVideo() {
		if (isPlayerReady()) {
			getPlayer().pause();
		}

		NavigationRequest handler = !detailData.hasStreamPath() ? new NavigationRequest("video", detailData.getStreamUrl()) : new NavigationRequest("rtsp", detailData.getStreamPath());

		NavigationRequest.openHandler(TAG, handler, this);
	}

	private DownloadListener createDownloadCallback() {
		return new DetailTransferListener(this);
	}

	/**
	 * Renders the current artwork drawable at the view's measured size and copies it to a mutable
	 * bitmap in a fresh ImageView with the same layout params, so the animation moves a copy while
	 * the real artwork stays in place.
	 */
	private ImageView createArtworkSnapshot() {
		BetterImageView artwork = (BetterImageView) findViewById(R.id.detail_artwork);
		Drawable artworkDrawable = artwork.getDrawable();

		Bitmap artworkBitmap = ImageUtils.toBitmap(artworkDrawable, artwork.getWidth(), artwork.getHeight());
		Bitmap mutableArtworkBitmap = artworkBitmap.copy(artworkBitmap.getConfig(), true);

		ImageView newArtwork = new ImageView(DetailActivity.this);
		newArtwork.setLayoutParams(artwork.getLayoutParams());
		newArtwork.setImageBitmap(mutableArtworkBitmap);

		return newArtwork;
	}

	private void startDownloadAnimation() {
		ImageView newArtwork = createArtworkSnapshot();
		ViewGroup mainContainer = (ViewGroup) findViewById(R.id.detail_main);

		Animation animation = AnimationUtils.loadAnimation(DetailActivity.this, R.anim.detail_download);
		animation.setAnimationListener(createDownloadAnimationListener(newArtwork, mainContainer));

		// Added before startAnimation so that the copy is attached to the window when the
		// animation draws it.
		mainContainer.addView(newArtwork);

		newArtwork.startAnimation(animation);
	}

	private AudioPlayer getPlayer() {
		return AudioPlayer.getInstance();
	}

	/**
	 * Ready means only that the shared player instance exists.
	 */
	private boolean isPlayerReady() {
		return getPlayer() != null;
	}

	@Override
	protected void onPrepare() {
		TextView title = (TextView) findViewById(R.id.detail_title);
		BetterImageView artwork = (BetterImageView) findViewById(R.id.detail_artwork);
		View artworkBorder = findViewById(R.id.detail_artwork_border);
		TextView subtitle = (TextView) findViewById(R.id.detail_subtitle);
		TextView alt1 = (TextView) findViewById(R.id.detail_alt1);
		TextView alt2 = (TextView) findViewById(R.id.detail_alt2);
		TextView alt3 = (TextView) findViewById(R.id.detail_alt3);
		LinearLayout buttons = (LinearLayout) findViewById(R.id.detail_buttons);
		LinearLayout preButtons = (LinearLayout) findViewById(R.id.detail_pre_buttons);
		LinearLayout postButtons = (LinearLayout) findViewById(R.id.detail_post_buttons);
		TextView countdown = (TextView) findViewById(R.id.detail_countdown);
		TextView description = (TextView) findViewById(R.id.detail_description);

		artwork.setVisibility(View.VISIBLE);
		artwork.setCornerRadius(8.0);

		if (detailData.getArtworkUrl() != null) {
			// With no artwork URL, a bundled placeholder is shown instead.
			getImageLoader().displayImage(artwork, detailData.getArtworkUrl(), true);
		}
		else {
			artwork.setImageResource(R.drawable.detail_loader);
		}

		title.setText(detailData.title);
		description.setText(detailData.description);

		// A null or empty subtitle hides the view, so no blank line takes up space.
		if ((detailData.subtitle != null) && !detailData.subtitle.equals("")) {
			subtitle.setText(detailData.subtitle);
			// Pulls lines two pixels closer; the multiplier of 1 leaves spacing otherwise
			// unchanged.
			subtitle.setLineSpacing(((float) -2), 1);
			subtitle.setVisibility(View.VISIBLE);
		}
		else {
			subtitle.setVisibility(View.GONE);
		}

		// Only the first three tags are shown. With fewer tags, the remaining alt views keep
		// whatever the layout gave them.
		int tags = detailData.tags.size();

		if (tags > 0) alt1.setText(detailData.tags.get(0));
		if (tags > 1) alt2.setText(detailData.tags.get(1));
		if (tags > 2) alt3.setText(detailData.tags.get(2));

		// The checks run in order, so an item not yet started never reaches the expired branch.
		// Only an item with both a URL and playback shows the buttons; every other state hides
		// them.
		if (detailData.isNotYetStarted()) {
			countdown.setVisibility(View.VISIBLE);
			// Started directly here, once, when the countdown becomes visible.
			countdownRunnable.run();
			buttons.setVisibility(View.GONE);
		}
		else if (detailData.isExpired()) {
			countdown.setVisibility(View.VISIBLE);
			countdown.setText("Event Concluded");
			buttons.setVisibility(View.GONE);
		}
		else if (detailData.getUrl() != null && !detailData.isPlayable()) {
			countdown.setVisibility(View.GONE);
			buttons.setVisibility(View.GONE);
		}
		else if (detailData.getUrl() == null && detailData.isPlayable()) {
			countdown.setVisibility(View.GONE);
			buttons.setVisibility(View.GONE);
		}
		else if (detailData.getUrl() != null && detailData.isPlayable()) {
			countdown.setVisibility(View.GONE);
			buttons.setVisibility(View.VISIBLE);
		}
		else {
			countdown.setVisibility(View.GONE);
			buttons.setVisibility(View.GONE);
		}

		// Both flags are false before the start and after expiry, so no play or download control
		// shows at those times.
		boolean isDownloadable = detailData.getUrl() != null && !detailData.isNotYetStarted() && !detailData.isExpired();
		boolean isPlayable = detailData.isPlayable() && !detailData.isNotYetStarted() && !detailData.isExpired();

		updateAudioControls(isDownloadable, isPlayable, detailData.downloadable);
		updateVideoControls(isPlayable, isDownloadable);

		SharingView sharingView = (SharingView) findViewById(R.id.detail_sharing);

		// Sharing shows only when the item carries sharing data; this screen uses style 0, while
		// the event screen uses 1.
		if (detailData.sharing != null) {
			sharingView.setSharing(detailData.sharing);
			sharingView.setStyle(0);
			sharingView.setVisibility(View.VISIBLE);
		}
		else {
			sharingView.setVisibility(View.GONE);
		}

		// Button styling is read once and reused for every generated button in both rows.
		int shadowDy = getResources().getInteger(R.integer.button_shadow_dy);
		int shadowColor = getResources().getColor(R.color.button_shadow_color);
		int textColor = getResources().getColor(R.color.button_text_color);
		float textSize = ViewInflater.getDimension(this, R.dimen.button_text_size);
		// The 300 by 40 size goes through toPixels, while the top margin of 13 is passed as raw
		// pixels. One params object is shared by all buttons.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewInflater.toPixels(300.0), ViewInflater.toPixels(40.0));
		layoutParams.setMargins(0, 13, 0, 0);

		int index = 0;
		// Entries without a defined handler are skipped but keep their index, so each id is 1200
		// plus the entry's place in the list, as the click listener counts. Ids stay clear of the
		// 1300 range only while there are fewer than 100 such buttons.
		for (ScreenConfig def : detailData.preButtons) {
			if (!def.getActiveHandler().isDefined()) { index++; continue; }
			Button button = new Button(this);
			button.setBackgroundResource(R.drawable.button_full);
			button.setId(1200 + index);
			button.setOnClickListener(preButtonClickListener);
			button.setShadowLayer((float) 0.1, 0, shadowDy, shadowColor);
			button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			button.setTextColor(textColor);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			button.setText(def.getTitle());
			preButtons.addView(button, layoutParams);
			index++;
		}

		index = 0;
		for (ScreenConfig def : detailData.postButtons) {
			if (!def.getActiveHandler().isDefined()) { index++; continue; }
			Button button = new Button(this);
			button.setBackgroundResource(R.drawable.button_full);
			button.setId(1300 + index);
			button.setOnClickListener(postButtonClickListener);
			button.setShadowLayer((float) 0.1, 0, shadowDy, shadowColor);
			button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			button.setTextColor(textColor);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			button.setText(def.getTitle());
			postButtons.addView(button, layoutParams);
			index++;
		}

		// Clears the title bar text; onSuccess has already passed the header title to showMessage.
		getTitleBar().setTitle("");
	}

	@Override
	public void onError(Exception e) {
		Log.e(TAG, "Structure Load Error: " + e.toString());
		getImageLoader().clearQueue();
		resetLoading();
	}

	@Override
	public void onSuccess(String raw) {
		detailData = new MediaDetailParser().parse(raw);
		showMessage(detailData.headerTitle);
		stopLoading();
		onPrepare();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		showPanel(R.drawable.background_themed);

		Intent intent = getIntent();

		if (intent.getData() == null) {
			throw new RuntimeException("DetailActivity received no data.");
		}

		String url = intent.getData().toString();
		Log.i(TAG, url);
		loadStructure(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (!isCompleted()) StructureManager.buildMenu(menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (isPlayerReady())
			getPlayer().removeListener(this);
		getImageLoader().clearQueue();
		if (isFinishing()) {
			TheChurchApp.flushAnalytics();
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		super.onMenuItemSelected(featureId, item);
		StructureManager.onMenuItemSelected(item, this);
		return true;
	}
}
