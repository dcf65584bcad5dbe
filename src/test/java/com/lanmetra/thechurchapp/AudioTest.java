/*
 * Exercises playback, downloads and video: the Worship Songs playlist, the AudioPlayer singleton,
 * AudioTrackDownloadManager and Download progress, and the video screen. Most tests call
 * openPlaylist, which leaves Now Playing on top with the first track playing, and then act on the
 * player directly or tap its screens. Private fields such as mediaPlayer, downloads and task are
 * read or set through ReflectionHelpers to check state that the public methods do not expose.
 * Static instance fields are set to null to make the next getInstance rebuild from saved data, as
 * after a restart.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.VideoView;

import com.lanmetra.thechurchapp.generic.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Calendar;

public class AudioTest extends AppTest {
	/**
	 * Looks up the singleton on every call, so it follows a reset of AudioPlayer's instance field
	 * in the middle of a test.
	 */
	AudioPlayer player() {
		return AudioPlayer.getInstance();
	}

	/**
	 * After this returns, Now Playing is on top with Evening Hymn as the current track, as the
	 * first test asserts.
	 */
	void openPlaylist() throws Exception {
		app.launch(1000);
		app.tapText("Worship Songs");
		app.settle(1000);
	}

	@Test
	public void playlistPlaysTrackNAndNextMovesOn() throws Exception {
		openPlaylist();
		assertEquals(NowPlayingActivity.class, app.top().getClass());
		assertEquals("Evening Hymn", player().getCurrentTrack().title);
		assertTrue(player().isPlaying());
		app.tapText("Next");
		app.settle(1000);
		assertEquals("Closing Song", player().getCurrentTrack().title);
		assertTrue(app.shows("Closing Song") && player().isPlaying());
	}

	@Test
	public void aTrackPicksUpWhereItWasLeftAndAQuickNextPlaysTheNewTrack() throws Exception {
		openPlaylist();
		player().stop();
		// The stored position is set on the stopped track, so resume must start from 4000 ms; the
		// 500 ms tolerance below allows for playback during the 200 ms settle.
		player().getCurrentTrack().lastPlayedPosition = 4000;
		player().resume();
		app.settle(200);
		assertTrue(player().isPlaying());
		assertEquals(4000, player().getCurrentPosition(), 500);
		// next while the previous track still prepares
		player().previous();
		player().next();
		app.settle(500);
		// The private MediaPlayer is read by reflection to show that the last request wins: its
		// data source is track2, the target of next, not the track previous began preparing.
		android.media.MediaPlayer media = ReflectionHelpers.getField(player(), "mediaPlayer");
		assertEquals(org.robolectric.shadows.util.DataSource.toDataSource("http://media.example/audio/track2.wav"),
				org.robolectric.Shadows.shadowOf(media).getDataSource());
		assertTrue(player().isPlaying());
	}

	@Test
	public void playbackShowsItsNotificationAndACallPausesIt() throws Exception {
		openPlaylist();
		android.app.NotificationManager notifications = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Exactly one notification is posted while a track plays.
		assertEquals(1, org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().size());
		android.telephony.TelephonyManager telephony = (android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		// Setting a ringing call state on the shadow must pause playback within the 500 ms settle.
		org.robolectric.Shadows.shadowOf(telephony).setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING);
		app.settle(500);
		assertFalse(player().isPlaying());
		// the stopped service no longer hears calls
		app.playerService.destroy();
		// getListenersForFlags is called by reflection on the shadow; an empty result for
		// LISTEN_CALL_STATE shows that destroy unregistered the call listener.
		Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(org.robolectric.Shadows.shadowOf(telephony), "getListenersForFlags",
				ReflectionHelpers.ClassParameter.from(int.class, android.telephony.PhoneStateListener.LISTEN_CALL_STATE));
		assertFalse(listeners.iterator().hasNext());
	}

	@Test
	public void aPlaylistRowPlaysItsTrack() throws Exception {
		openPlaylist();
		app.tapText("Playlist");
		app.settle(500);
		assertEquals(NowPlayingPlaylistActivity.class, app.top().getClass());
		((NowPlayingPlaylistActivity) app.top()).finishOk();
		assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(app.top()).getResultCode());
		app.settle(500);
		// the close button's OK also closes Now Playing; back returns to it
		assertFalse(app.top() instanceof NowPlayingActivity);
		// Now Playing was closed by the OK result, so the playlist is opened again to test the
		// cancel path.
		openPlaylist();
		app.tapText("Downloads");
		app.settle(500);
		((NowPlayingDownloadsActivity) app.top()).finishCanceled();
		assertEquals(android.app.Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(app.top()).getResultCode());
		app.settle(500);
		// A cancelled result, unlike OK, leaves Now Playing on top.
		assertEquals(NowPlayingActivity.class, app.top().getClass());
		app.tapText("Playlist");
		app.settle(500);
		app.tapText("Morning Hymn");
		app.settle(500);
		assertEquals("Morning Hymn", player().getCurrentTrack().title);
	}

	@Test
	public void aDownloadIsSavedListedPlayedAndDeleted() throws Exception {
		openPlaylist();
		app.tapText("Downloads");
		app.settle(500);
		app.tapText("Download");
		app.settle(1000);
		AudioTrackDownloadManager downloads = AudioTrackDownloadManager.getInstance();
		// The track being played, Evening Hymn, is the one downloaded, so it is the first entry.
		AudioTrack track = (AudioTrack) downloads.getTracks().get(0);
		assertEquals("Evening Hymn", track.title);
		File saved = new File(downloads.getLocalPath(track));
		assertTrue(saved.length() > 0);
		// the list is kept across restarts
		ReflectionHelpers.setStaticField(AudioTrackDownloadManager.class, "instance", null);
		downloads = AudioTrackDownloadManager.getInstance();
		assertEquals("Evening Hymn", ((AudioTrack) downloads.getTracks().get(0)).title);
		// Moving to the next track first means the tap on the downloaded row must switch playback
		// back to Evening Hymn.
		player().next();
		app.settle(500);
		app.click(app.byId("#nowplaying_downloads_downloaded_title"));
		app.settle(500);
		assertEquals("Evening Hymn", player().getCurrentTrack().title);
		assertTrue(player().isPlaying());
		app.tapText("Edit");
		// Deleting must remove both the list entry and the file on disk.
		app.tapText("Delete");
		app.settle(500);
		assertFalse(downloads.hasTracks());
		assertFalse(saved.exists());
	}

	@Test
	public void aCancelledQueuedDownloadLeavesTheRunningOneAlone() throws Exception {
		app.launch(1000);
		AudioTrackDownloadManager downloads = AudioTrackDownloadManager.getInstance();
		AudioTrack[] tracks = new AudioTrack[3];
		// Three downloads are queued in order; only the first gets a running task while the others
		// wait.
		for (int i = 0; i < 3; i++) {
			tracks[i] = new AudioTrack();
			tracks[i].title = "Track " + (i + 1);
			tracks[i].setAudioUrl(new java.net.URL("http://media.example/audio/track" + (i + 1) + ".wav"));
			downloads.download(tracks[i], new DetailTransferListener(null));
		}
		// Cancelling the middle download must leave track1 running (task set) and track3 queued
		// (task null); after settling, the two that were not cancelled finish.
		downloads.cancelDownload(tracks[1].getAudioUrlString());
		java.util.Map<String, Download> running = ReflectionHelpers.getField(downloads, "downloads");
		assertTrue(ReflectionHelpers.getField(running.get(tracks[0].getAudioUrlString()), "task") != null);
		assertTrue(ReflectionHelpers.getField(running.get(tracks[2].getAudioUrlString()), "task") == null);
		app.settle(1000);
		assertEquals(2, downloads.getTracks().size());
	}

	@Test
	public void theTimeLeftFollowsTheRateSinceTheLastSample() throws Exception {
		app.launch(1000);
		final String[] remaining = new String[1];
		Download download = new Download();
		download.addListener(new DetailTransferListener(null) {
			public void onProgress(Object item, double done, double total, String timeLeft) {
				remaining[0] = timeLeft;
			}
		});
		// 1 MB came in the last half hour, and 5 MB are left: 2.5 hours more
		ReflectionHelpers.setField(download, "lastKb", 6 * 1024.0);
		ReflectionHelpers.setField(download, "lastTime", (System.currentTimeMillis() - 1800 * 1000L) * 1000);
		download.reportProgress(null, 5 * 1024 * 1024, 10 * 1024 * 1024, download);
		assertEquals("02:30", remaining[0]);
	}

	@Test
	public void anUnreadableOldDownloadEntryIsSkipped() throws Exception {
		app.launch(1000);
		// An empty media file is created and paired with a saved entry whose Base64 text decodes
		// to malformed XML; the preference key is the app key, the DOWNLOADED_AUDIO_TRACK marker
		// and that file name.
		File directory = new File(Download.getMediaDirectory(AudioTrack.class));
		directory.mkdirs();
		new File(directory, "old.wav").createNewFile();
		TheChurchApp.getPreferences().edit().putString("YOUR_APP_KEY_DOWNLOADED_AUDIO_TRACK_old.wav",
				android.util.Base64.encodeToString("<broken".getBytes(), 0)).commit();
		ReflectionHelpers.setStaticField(AudioTrackDownloadManager.class, "instance", null);
		// Rebuilding the manager must skip the unreadable entry and not fail, leaving no tracks.
		assertFalse(AudioTrackDownloadManager.getInstance().hasTracks());
	}

	@Test
	public void aFailedDownloadIsNotListedAsFinished() throws Exception {
		app.launch(1000);
		AudioTrack missing = new AudioTrack();
		missing.title = "Missing";
		missing.setAudioUrl(new java.net.URL("http://media.example/audio/missing.wav"));
		AudioTrackDownloadManager.getInstance().download(missing, new DetailTransferListener(null));
		app.settle(1000);
		// The download of missing.wav fails, so after settling the manager lists no finished
		// track.
		assertFalse(AudioTrackDownloadManager.getInstance().hasTracks());
	}

	@Test
	public void thePlayingTrackIsRestoredByANewPlayer() throws Exception {
		openPlaylist();
		app.tapText("Next");
		app.settle(500);
		player().pause();
		// Releasing and dropping the instance makes the next getInstance build a new player, which
		// must restore the three-track playlist and Closing Song as current from saved state.
		AudioPlayer.release();
		ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
		assertEquals(3, player().getPlaylist().size());
		assertEquals("Closing Song", player().getCurrentTrack().title);
	}

	@Test
	public void aLongerHoldSeeksFurther() throws Exception {
		openPlaylist();
		NowPlayingActivity nowPlaying = (NowPlayingActivity) app.top();
		int position = player().getCurrentPosition();
		// startTime set 2400 ms in the past stands for a held button; seekForward then moves by
		// 3000 ms for that hold, checked within 100 ms.
		nowPlaying.startTime = Calendar.getInstance();
		nowPlaying.startTime.add(Calendar.MILLISECOND, -2400);
		nowPlaying.seekForward();
		app.settle(200);
		assertEquals(position + 3000, player().getCurrentPosition(), 100);
	}

	@Test
	public void detailPlayAudioPlaysTheItem() throws Exception {
		app.launch(1000);
		app.tapText("Sunday Sermon");
		app.settle(1000);
		app.tapText("Play Audio");
		app.settle(1000);
		assertEquals("Grace Upon Grace", player().getCurrentTrack().title);
		assertTrue(player().isPlaying());
	}

	@Test
	public void theVideoScreenPlaysAnRtspLink() throws Exception {
		app.launch(1000);
		app.tapText("Live Stream");
		app.settle(1000);
		assertEquals(VideoActivity.class, app.top().getClass());
		VideoView video = (VideoView) app.top().findViewById(R.id.video);
		assertEquals("rtsp://media.example/live/grace", org.robolectric.Shadows.shadowOf(video).getVideoURIString());
		// The VideoView shadow records both the URI it was given and that start was called.
		assertEquals(org.robolectric.shadows.ShadowVideoView.START, org.robolectric.Shadows.shadowOf(video).getCurrentVideoState());
	}
}
