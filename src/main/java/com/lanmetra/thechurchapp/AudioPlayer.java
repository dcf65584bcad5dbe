package com.lanmetra.thechurchapp;

import android.util.Base64;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanmetra.util.AppInstance;
import com.lanmetra.util.OfflineUrlUtil;
import com.lanmetra.util.http.RedirectResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton that encapsulates audio playback.
 */
public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
	/**
	 * The one instance, created lazily by getInstance and replaced by release.
	 */
	private static AudioPlayer instance = null;
	private MediaPlayer mediaPlayer;
	/**
	 * Keyed by listener class name plus hashCode, so the same listener object is only registered
	 * once.
	 */
	private HashMap listeners;
	/**
	 * Resolved redirect targets keyed by the original URL, carried across release.
	 */
	private HashMap uriCache;
	private ArrayList playlist;
	private int trackIndex;
	private int bufferedPercent;
	private int trackDuration;
	private int resumePosition; // Stores the resume position in ms
	/**
	 * Set when pause arrives during Preparing; onPrepared then stops instead of continuing.
	 */
	private boolean prepareCanceled;
	/**
	 * True for a local source. Buffering then counts as 100% and seeking past the buffer is
	 * allowed on every SDK.
	 */
	private boolean localSource;
	private Runnable progressRunnable;
	Handler handler;
	/**
	 * Mirrors the MediaPlayer state machine. Every mediaPlayer call is gated on it, since calls in
	 * a wrong state raise errors.
	 */
	private PlaybackState state;
	/**
	 * Restored by onSeekComplete so a seek returns the player to its prior state.
	 */
	private PlaybackState stateBeforeSeek;
	private boolean playWhenPrepared;
	private ServiceConnection serviceConnection;
	AudioPlayerService service;
	boolean savingState;

	/**
	 * Creates the AudioPlayer and initalizes it's data. State information is saved to shared prefrences and the
	 * player should be a seamless singleton. Before using the propery use the accessor to retrive it.
	 */
	private AudioPlayer() {

		state = PlaybackState.Idle;

		playlist = new ArrayList();
		trackIndex = 0;
		bufferedPercent = 0;
		// -1 means the duration is unknown until a prepare completes.
		trackDuration = -1;
		stateBeforeSeek = PlaybackState.Idle;

		handler = new Handler();

		// -1 means no pending resume seek; only values above 0 are sought.
		resumePosition = -1;
		prepareCanceled = false;
		localSource = false;
		playWhenPrepared = false;
		savingState = false;

		serviceConnection = new AudioPlayerConnection(this);
		listeners = new HashMap();
		uriCache = new HashMap();
		progressRunnable = createProgressRunnable();
		mediaPlayer = new MediaPlayer();

		// listen for mediaPlayer events.
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);

		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setVolume(100.0f, 100.0f);

		// start service and register controls
		Context context = TheChurchApp.getAppContext();

		Intent serviceIntent = new Intent(context, AudioPlayerService.class);
		// BIND_AUTO_CREATE creates the service for as long as it stays bound.
		context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

		// Runs last because it uses the fields set above.
		restoreState();
	}

	/**
	 * Triggers an Asynchronous prepare of the media player
	 */
	private void prepareMedia() {
		// prepareAsync is only legal from Initialized or Stopped; other states are ignored.
		if (state == PlaybackState.Initialized || state == PlaybackState.Stopped) {
			Log.d("AudioPlayer", "mediaPlayer.prepareAsync");
			mediaPlayer.prepareAsync();
			state = PlaybackState.Preparing;
		}
	}

	/**
	 * Processes everything needed to prepair the media player to accept a new audio track.
	 */
	private void resetPlayer() {
		bufferedPercent = 0;

		// Skips End, leaving state unchanged there; reset also drops a prepare or seek under way.
		// bufferedPercent is cleared regardless.
		if (state == PlaybackState.Idle || state == PlaybackState.Initialized || state == PlaybackState.Prepared
				|| state == PlaybackState.Started || state == PlaybackState.Paused
				|| state == PlaybackState.Stopped || state == PlaybackState.PlaybackCompleted
				|| state == PlaybackState.Error || state == PlaybackState.Preparing
				|| state == PlaybackState.Seeking) {
				Log.d("AudioPlayer", "mediaPlayer.reset");
				mediaPlayer.reset();
				state = PlaybackState.Idle;

		}
	}

	/**
	 * Saves tracklist and current track slections to shared preferences. These saved values are used to unpack
	 * the saved app state when the applcition launches.
	 */
	final void saveState() {
		// track the saving state
		savingState = true;

		// only save if playlist has items
		if (playlist.size() > 0) {
			// get app key
			String appKey = AppInstance.getCurrentInstance().getAppKey();

			// serialize data
			String serializedTracks = AudioTrackStore.serializeTracks(playlist);
			// restoreState reads this back through Base64.decode with the same flag.
			String encodedTracks = Base64.encodeToString(serializedTracks.getBytes(), 0);
			SharedPreferences prefs = TheChurchApp.getPreferences();
			SharedPreferences.Editor editor = prefs.edit();
			// Keys are prefixed with the app key so each app keeps its own list, e.g. "abc" gives
			// "abc_now_playing_playlist". An empty playlist leaves the earlier saved values
			// untouched.
			String audioTrackIndexFormat = "%s_now_playing_audio_track_index";
			String nowPlayingFormat = "%s_now_playing_playlist";

			// write data to shared preferences.
			editor.putInt(String.format(audioTrackIndexFormat, appKey), trackIndex);
			editor.putString(String.format(nowPlayingFormat, appKey), encodedTracks);
			// commit writes synchronously, before savingState is cleared.
			editor.commit();
		}

		// saving has finished
		savingState = false;
	}

	/**
	 * Restores the audio data from shared prefrences. This should only be used once. Restores the shared
	 * preferences values for playlist and current track selection.
	 */
	private void restoreState() {
		// clear the playlist
		playlist.clear();

		// get the shared preferences.
		SharedPreferences prefs = TheChurchApp.getPreferences();

		// get the current params.
		AppInstance app = AppInstance.getCurrentInstance();
		// Without a current app there is no key, so nothing is restored and the playlist stays
		// empty.
		if (app != null) {
			Log.d("AudioPlayer", "Loading saved Audio Player state to Shared Preferences");
			String appKey = app.getAppKey();
			String nowPlayingFormat = "%s_now_playing_playlist";

			// get the encoded tracks
			String encodedTracks = prefs.getString(String.format(nowPlayingFormat, appKey), null);

			// check to see if tracks exists.
			if (encodedTracks != null) {
				// decode and deserialize the tracks.
				String serializedTracks = new String(Base64.decode(encodedTracks, 0));
				ArrayList deserializedTracks = AudioTrackStore.deserializeTracks(serializedTracks);

				// set the playlist from deserialized tracks.
				playWhenPrepared = false;
				// setPlaylist sets trackIndex to 0, so the first track is the one prepared here.
				// The saved index is applied only afterwards. prepareTrack only sets the source
				// and starts no prepare.
				setPlaylist(deserializedTracks);
				prepareTrack(getCurrentTrack());
			}

			// pull the audio track index. Defaults to zero
			String audioTrackIndexFormat = "%s_now_playing_audio_track_index";
			String audioTrackIndex = String.format(audioTrackIndexFormat, appKey);
			// Defaults to 0 when nothing was saved.
			trackIndex = prefs.getInt(audioTrackIndex, 0);

		}
	}

	/**
	 * Gets the appropriate uri. This method loads and caches the uri for the target url.
	 * 
	 * @param url
	 *            The string path to resolve
	 * @return The resolved uri
	 */
	private Uri resolveUri(String url) {
		Uri uri;

		// Offline URLs map straight to a local URI. Remote ones are resolved through redirects
		// once, then cached.
		if (OfflineUrlUtil.isOfflineUrl(url)) {
			uri = Uri.parse(OfflineUrlUtil.toUrl(url).toString());
		}
		else {
			if (uriCache.containsKey(url)) {
				uri = (Uri) uriCache.get(url);
			} else {
				// A throwaway WebView supplies the platform browser's user agent for the redirect
				// requests.
				WebSettings settings = new WebView(TheChurchApp.getAppContext()).getSettings();
				String userAgent = settings.getUserAgentString();
				RedirectResolver resolver = new RedirectResolver(userAgent);

				uri = resolver.resolve(Uri.parse(url));
				// No expiry, so each URL resolves once for the lifetime of the cache.
				uriCache.put(url, uri);
			}
		}

		return uri;
	}

	/**
	 * Gets the global instance of AudioPlayer, creating it on first use. This should be the
	 * entry point for anything accessing AudioPlayer functions. AudioPlayer is lazy loaded.
	 * 
	 * @return: AudioPlayer singleton instace.
	 */
	public static AudioPlayer getInstance() {
		// The lock guards creation only; the returned field is read outside it.
		synchronized (AudioPlayer.class) {
			if (instance == null) {
				instance = new AudioPlayer();
			}
		}

		return instance;
	}

	/**
	 * Iterates over each listener and accpets a PlayerAction
	 * 
	 * @param action
	 *            The action to take in the listener accept method. Each
	 *            listener implements the accept action in ways relevant to it.
	 */
	void notifyListeners(PlayerAction action) {
		// Iterates the live map, so a listener that adds or removes listeners inside accept makes
		// the iterator throw ConcurrentModificationException.
		@SuppressWarnings("unchecked")
		Iterator it = (Iterator) listeners.entrySet().iterator();

		while (it.hasNext()) {
			// get current listener
			@SuppressWarnings("unchecked")
			Map.Entry<String, PlayerActionVisitor> iListener = (java.util.Map.Entry<String, PlayerActionVisitor>) it
						.next();

			// send action to listener
			action.accept((PlayerActionVisitor) iListener.getValue());
		}
	}

	/**
	 * Releases and all resources used by the audio player.
	 */
	public static void release() {
		// if the AudioPlayer instance is in use, bail.
		if (getInstance().isActive()) {
			// Seeking, Preparing and Started keep the player alive, and release does nothing then.
			return;
		}
		instance.saveState();

		instance.unbindPlayerService();

		Log.d("AudioPlayer", "Releasing Audio Player as the app is closing and it's not in use");

		// The constructor behind getInstance below binds the service again and restores from
		// preferences. These carried-over values then overwrite that.
		HashMap listeners = instance.listeners;
		HashMap uriCache = instance.uriCache;
		ArrayList playlist = instance.playlist;
		int trackIndex = instance.trackIndex;

		Log.d("AudioPlayer", "mediaPlayer.release");
		instance.mediaPlayer.release();
		instance.state = PlaybackState.End;
		instance = null;

		getInstance().listeners = listeners;
		getInstance().uriCache = uriCache;
		// setPlaylist resets trackIndex to 0, so the index is assigned after it.
		getInstance().setPlaylist(playlist);
		getInstance().trackIndex = trackIndex;
	}

	/**
	 * Set the media player's data source to the local or remote path.
	 * 
	 * @param path
	 *            The local or remote path
	 */
	private void setSource(String path) {
		// setDataSource is only legal in Idle; callers reset first.
		if (state != PlaybackState.Idle) {
			return;
		}
		try {
			Log.d("AudioPlayer", "mediaPlayer.setDataSource. file path: " + path);
			AssetFileDescriptor afd = OfflineUrlUtil.openOfflineFd(TheChurchApp.getAppContext(), path);
			
			// Without an offline descriptor, MediaPlayer receives the path as a URL or file path.
			if (afd == null) {
				mediaPlayer.setDataSource(path);
			}
			else {
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				
				// A path that opens as an offline descriptor counts as local for buffering and
				// seeking.
				localSource = true;
				afd.close();
			}

			state = PlaybackState.Initialized;
		} catch (IOException e) {
			Log.e("AudioPlayer", "IO Exception while streaming audio\n" + e);
		}
	}

	/**
	 * Limits seek positions to a value that is valid for the current media and sdk version. Seek postions are
	 * clamped to the buffered position on devices using api 7 or lower unless the media is local.
	 * 
	 * @param position
	 *            The milisecond mark of where to seek to.
	 * @return The clamped seek postion or original if seek is valid.
	 */
	private int clampSeekPosition(int position) {
		// Example: duration 200000 ms with 40% buffered gives bufferedPos 80000. On SDK 7 or
		// lower, a remote seek to 120000 becomes 80000. A position equal to bufferedPos is kept.
		int bufferedPos = getBufferedPosition();
		int trackDuration = getTrackDuration();

		boolean isLessThanBufferPos = position <= bufferedPos;
		boolean isMinHttpSeekSdk = Build.VERSION.SDK_INT > 7;

		if (!isLessThanBufferPos && !(isMinHttpSeekSdk || localSource)) {
			position = bufferedPos;
		}

		return position;
	}

	/**
	 * Wrapper for play track. Sets source tracks both local and remote
	 * 
	 * @param track
	 *            The target audio track to play:
	 */
	private void playTrack(AudioTrack track) {
		Log.d("AudioPlayer", "start playAudioTrack");

		// A null track, as from an empty playlist, does nothing.
		if (track != null) {
			prepareTrack(track);
			prepareMedia();
		}

		Log.d("AudioPlayer", "end playAudioTrack");
	}

	/**
	 * Sets the source for a track Prepares the resume position and local source state. Does not prepair the
	 * media.
	 * 
	 * @param track
	 *            The audio track to prepare
	 */
	private void prepareTrack(AudioTrack track) {
		if (track != null) {
			String localTrack = track.getLocalFilePath();
			// The remote URI is resolved even when the local file will be used.
			String remoteTrack = resolveUri(track.getAudioUrlString()).toString();

			boolean hasLocalPath = localTrack != null && !localTrack.equals("");

			localSource = hasLocalPath;
			// The resume seek itself happens in onPrepared.
			resumePosition = track.lastPlayedPosition;

			String sourceTrack = (localSource) ? localTrack : remoteTrack;

			// Reset first because setSource only acts in Idle.
			resetPlayer();
			setSource(sourceTrack);
		}
	}

	/**
	 * Stops and unbinds the player service.
	 */
	private void unbindPlayerService() {
		// shutdown service
		if (service != null) {
			// Without a service only the unbind below runs.
			service.clearNotification();
			service.stopSelf();
		}
		// unbind the service.
		TheChurchApp.getAppContext().unbindService(instance.serviceConnection);
	}

	/**
	 * Seeks to a saved resume position held in the rusme position instance variable. Takes api limitations
	 * into consideration.
	 */
	private void seekToSavedPosition() {
		int savedPos = resumePosition;
		// On SDK 7 or lower with a remote source, resumePosition is left as is.
		boolean canHttpSeek = (Build.VERSION.SDK_INT > 7 || localSource);
		if (savedPos > 0 && canHttpSeek) {
			Log.d("AudioPlayer", "Seeking to previously listened to spot");
			seek(savedPos);
			// Cleared so the same resume position is not sought twice.
			resumePosition = -1;
		}
	}

	/**
	 * Constructs a stopaction
	 * 
	 * @return Returns a stopAction
	 */
	private PlayerAction createPlaybackListener() {
		// The action sent to listeners once a prepare completes.
		return new StopAction(this, this);
	}

	/**
	 * Constructs the runnable that ticks playback progress.
	 * 
	 * @return Returns a progress runnable
	 */
	private Runnable createProgressRunnable() {
		return new ProgressTicker(this, this);
	}

	/**
	 * Fetches the track duration
	 * 
	 * @return The track duration
	 */
	private int fetchDuration() {
		int duration;

		// getDuration is only called in states where MediaPlayer allows it; otherwise -1.
		if (state == PlaybackState.Prepared || state == PlaybackState.Started || state == PlaybackState.Paused
				|| state == PlaybackState.Stopped || state == PlaybackState.PlaybackCompleted) {
			Log.d("AudioPlayer", "mediaPlayer.getDuration");
			duration = mediaPlayer.getDuration();
		} else {
			duration = -1;
		}

		return duration;
	}

	/**
	 * Seeks to milisecond mark provided. The seek position is clamped
	 * using clampSeekPosition.
	 * 
	 * @param position
	 *            A target positon in miliseconds
	 */
	public void seek(int position) {
		// Stopped is excluded; a stopped player must prepare again before seeking.
		if (state == PlaybackState.Prepared || state == PlaybackState.Started || state == PlaybackState.Paused
				|| state == PlaybackState.PlaybackCompleted) {

			position = clampSeekPosition(position);

			// Saved before state becomes Seeking; onSeekComplete restores it.
			stateBeforeSeek = getState();

			Log.d("AudioPlayer", "mediaPlayer.seekTo: " + Integer.toString(position));
			mediaPlayer.seekTo(position);
			// Seeking counts as active, so release waits until onSeekComplete.
			state = PlaybackState.Seeking;
		}
	}

	/**
	 * Opens the now playing screen. Resumes playback when the player is stopped, initialized or idle.
	 * 
	 * @param context
	 *            The context to launce the intent from
	 */
	public void openNowPlaying(Context context) {
		Intent intent = new Intent(context, NowPlayingActivity.class);
		intent.putExtra("autoPlay", true);
		context.startActivity(intent);

		PlaybackState stopped = PlaybackState.Stopped;
		PlaybackState initialized = PlaybackState.Initialized;
		PlaybackState idle = PlaybackState.Idle;

		// Only a player that is not yet prepared is asked to prepare the current track. Prepared,
		// started or paused players are left alone.
		if (getState() == stopped || getState() == initialized || getState() == idle) {
			resume();
		}
	}

	/**
	 * Adds a listener to the playr
	 * 
	 * @param listener
	 *            The listener to add
	 */
	public void addListener(PlayerActionVisitor listener) {
		// Example key: a listener of class Foo with hashCode 42 gives "class Foo42".
		String key = listener.getClass().toString() + Integer.toString(listener.hashCode());
		if (listener != null && !listeners.containsKey(key)) {
			listeners.put(key, listener);
		}
	}

	/**
	 * Begins playback using single track as the spource of the playlist.
	 * 
	 * @param track
	 *            The track to plat aas a list of one.
	 */
	public void playSingleTrack(AudioTrack track) {
		resetPlayer();

		ArrayList trackList = new ArrayList();
		trackList.add(track);

		setPlaylist(trackList);
		// resume prepares the track; whether it starts depends on playWhenPrepared, which this
		// call leaves unchanged.
		resume();
	}

	/**
	 * Sets the player's track list to the tracks from the deserialized object. The deserialization methods
	 * can be found in the AudioTrackStore utility.
	 * 
	 * @param deserializedTracks
	 */
	public void setPlaylist(List deserializedTracks) {
		// A null list leaves the playlist empty and trackIndex unchanged. Otherwise the list is
		// copied and trackIndex returns to 0.
		playlist.clear();

		if (deserializedTracks != null) {
			playlist = new ArrayList(deserializedTracks);
			trackIndex = 0;
		}
	}

	/**
	 * Selects and plays the current track.
	 */
	public void playCurrentTrack(boolean resetPosition) {
		AudioTrack currentTrack = getCurrentTrack();

		// Requires a current track when resetPosition is true.
		if (resetPosition) {
			currentTrack.lastPlayedPosition = 0;
		}

		playTrack(currentTrack);
	}

	/**
	 * Selects and plays a track from the playlist using the provided index.
	 * 
	 * @param index
	 *            Represents the track index within the playlist.
	 */
	public void playTrackAt(int index) {
		// Indexes at or past the playlist size are ignored.
		if (index < playlist.size()) {
			stop();
			trackIndex = index;
			playCurrentTrack(true);
		}
	}

	/**
	 * Removes a listener that has a matching class name AND hashcode.
	 * 
	 * @param listener
	 *            The listener to remove liestener
	 */
	public void removeListener(PlayerActionVisitor listener) {
		String key = listener.getClass().toString() + Integer.toString(listener.hashCode());
		if (listener != null && listeners.containsKey(key)) {
			listeners.remove(key);
		}
	}

	/**
	 * Removes an audio track from the PlayList
	 * 
	 * @param track
	 *            The AudioTrack to remove.
	 */
	public void removeTrack(AudioTrack track) {
		// Playback stops only when the removed track is the one playing. The playlist is not
		// changed here; listeners receive a LoadTrackAction.
		if (isPlaying() && getCurrentTrack().isSameAudioUrl(track)) {
			pause();
			stop();
		}

		notifyListeners(new LoadTrackAction(this, track, this));
	}

	/**
	 * Determines if the player is currently active. The states considered active are Seeking,
	 * Preparing, and Started.
	 * 
	 * @return True is the player is active
	 */
	public boolean isActive() {
		return (state == PlaybackState.Seeking || state == PlaybackState.Preparing || state == PlaybackState.Started);
	}

	/**
	 * Determines if the player has any playlist items.
	 */
	public boolean hasPlaylist() {
		return (playlist.size() > 0);
	}

	/**
	 * Returns the playlist
	 */
	@SuppressWarnings("rawtypes")
	public List getPlaylist() {
		return playlist;
	}

	/**
	 * Returns 100 when the media is local. Otherwise returns bufferd percent from the onBufferingUpdate
	 * event.
	 * 
	 * @return Returns an int representing the percentile of the buffered amount.
	 */
	public int getBufferPercentage() {
		return (localSource) ? 100 : bufferedPercent;
	}

	/**
	 * Returns the position where the buffer ends.
	 */
	public int getBufferedPosition() {
		int duration = getTrackDuration();
		int percent = getBufferPercentage();

		double doubleDuration = duration;
		double bufferPercent = (double) percent;

		// Example: duration 180000 ms at 50% gives 90000. For a local source the result equals the
		// duration.
		return (int) ((bufferPercent / 100) * doubleDuration);
	}

	/**
	 * Gets the position within the current media in miliseconds.
	 * 
	 * @return Returns the integer position in miliseconds
	 */
	public int getCurrentPosition() {

		int position = 0;

		// Preparing, Seeking, Error and End report position 0.
		if (state == PlaybackState.Idle || state == PlaybackState.Initialized || state == PlaybackState.Prepared
				|| state == PlaybackState.Started || state == PlaybackState.Paused
				|| state == PlaybackState.Stopped || state == PlaybackState.PlaybackCompleted) {
			position = mediaPlayer.getCurrentPosition();
		}

		return position;
	}

	/**
	 * Emums represent the current state of the media player. See
	 * http://developer.android.com/reference/android/media/MediaPlayer.html state machine documentation.
	 * 
	 * @return Returns a playbackState.
	 */
	public PlaybackState getState() {
		return state;
	}

	/**
	 * Get's the duration of the track, represented in miliseconds.
	 * 
	 * @return Returns the integer duration of the track in miliseconds.
	 */
	public int getTrackDuration() {
		return trackDuration;
	}

	/**
	 * Gets the current track, as represented by the track index.
	 * 
	 * @return Return the current track as an audio track.
	 */
	public AudioTrack getCurrentTrack() {
		// Null when trackIndex is at or past the end, including an empty playlist.
		return playlist.size() > trackIndex ? (AudioTrack) playlist.get(trackIndex) : null;
	}

	/**
	 * Determines if the media player is in a playing state.
	 * 
	 * @return Returns true when the media player reports that it is playing
	 */
	public boolean isPlaying() {

		boolean playing = false;

		if (state == PlaybackState.Idle || state == PlaybackState.Initialized || state == PlaybackState.Prepared
				|| state == PlaybackState.Started || state == PlaybackState.Paused
				|| state == PlaybackState.Stopped || state == PlaybackState.PlaybackCompleted) {
			Log.d("AudioPlayer", "mediaPlayer.isPlaying: " + Boolean.toString(mediaPlayer.isPlaying()));
			playing = mediaPlayer.isPlaying();
		}

		return playing;
	}

	/**
	 * Determines if the current track index allows for calling pervious without exception.
	 * 
	 * @return Returns true when previous can be called without problems.
	 */
	public boolean hasPrevious() {
		return trackIndex > 0;
	}

	/**
	 * Determines if the current track index allows for calling next without exception.
	 * 
	 * @return Returns true when next can be called without problems.
	 */
	public boolean hasNext() {
		return (playlist.size() > trackIndex + 1);
	}

	/**
	 * Gets the current index of the media player.
	 * 
	 * @return Returns the current index as an integer.
	 */
	public int getCurrentIndex() {
		return trackIndex;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferedPercent = percent;
		notifyListeners(new BufferedAction(this, this));
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		// Lets the track started by next() play once prepared; after the last track nothing else
		// happens.
		playWhenPrepared = true;
		state = PlaybackState.PlaybackCompleted;
		notifyListeners(new ResetAction(this, this));

		if (hasNext())
			next();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("AudioPlayer",
				"A media player error has occurred.\n\tWhat: " + Integer.toString(what) + "\n\tExtra: "
						+ Integer.toString(extra));

		// Error is only left through resetPlayer, on the next prepareTrack.
		state = PlaybackState.Error;

		notifyListeners(new PrepareAction(this, this));

		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d("AudioPlayer", "onPrepared.  Media is ready fro playback!");

		// Set before fetchDuration, which only reads the duration in prepared-type states.
		state = PlaybackState.Prepared;
		trackDuration = fetchDuration();

		if (prepareCanceled) {
			Log.d("AudioPlayer", "Prepare has been canceled");

			// Leaves state Stopped, so a later resume prepares again.
			stop();
			prepareCanceled = false;
		}

		else {
			notifyListeners(createPlaybackListener());

			// Playback starts before the resume seek, since play() only acts in Prepared, Paused
			// or PlaybackCompleted and the seek leaves state Seeking until it completes.
			if (playWhenPrepared)
				play();

			seekToSavedPosition();
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		state = stateBeforeSeek;
		notifyListeners(new ReleaseAction(this, this));
	}

	/**
	 * Starts playback when the state is playable and starts the player service.
	 */
	public void play() {
		// make sure the state is 'playable'
		if (state == PlaybackState.Prepared || state == PlaybackState.Paused
				|| state == PlaybackState.PlaybackCompleted) {
			Log.d("AudioPlayer", "mediaPlayer.start");
			mediaPlayer.start();
			state = PlaybackState.Started;

			// Start the ticker
			progressRunnable.run();

			// Requires the bound service to be connected; service is used without a check.
			service.startService(new Intent(TheChurchApp.getAppContext(), AudioPlayerService.class));
		}
	}

	/**
	 * Method that alerts player to prepare for plau back. After preparation is complete, playback is then
	 * started.
	 */
	public void resume() {
		// Passing false keeps lastPlayedPosition so the track picks up where it was left.
		playCurrentTrack(false);
	}

	/**
	 * Presses previous. This action stops playback.
	 */
	public void previous() {
		// make sure there is a previous to go to
		if (hasPrevious()) {
			stop();
			// The index moves between stop and playCurrentTrack(true), which restarts the new
			// track from 0.
			trackIndex--;
			playCurrentTrack(true);
		}
	}

	/**
	 * Presses next. This action stops playback.
	 */
	public void next() {
		// make sure there is a next to go to.
		if (hasNext()) {
			stop();
			trackIndex++;
			playCurrentTrack(true);
		}
	}

	/**
	 * Method that alerts player to pause playback if the state is started or paused. While preparing, the
	 * prepare is canceled instead.
	 */
	public void pause() {
		if (state == PlaybackState.Started || state == PlaybackState.Paused) {
			Log.d("AudioPlayer", "mediaPlayer.pause");
			mediaPlayer.pause();
			state = PlaybackState.Paused;
		} else if (state == PlaybackState.Preparing) {
			// Preparing cannot be paused, so onPrepared stops instead of starting.
			prepareCanceled = true;
			playWhenPrepared = false;
		}
	}

	/**
	 * toString override
	 */
	@Override
	public String toString() {
		return String
					.format("%s\n\tPlaylist Count: %d\n\tCurrent Track Index: %d\n\tCurrent Track Duration: %d\n\tCurrent Track Position: %d\n\tBuffered Percent: %d\n\tState: %s",
								"AudioPlayer", playlist.size(), trackIndex, trackDuration, getCurrentPosition(),
								bufferedPercent, state.toString());
	}

	/**
	 * Method that alerts player to stop playback.
	 */
	public void stop() {
		// Stopped is included because stop is legal there. Buffer and duration are cleared because
		// a stopped player must prepare again.
		if (state == PlaybackState.Started || state == PlaybackState.PlaybackCompleted
				|| state == PlaybackState.Paused || state == PlaybackState.Prepared
				|| state == PlaybackState.Stopped) {
			Log.d("AudioPlayer", "mediaPlayer.stop");
			mediaPlayer.stop();
			state = PlaybackState.Stopped;

			bufferedPercent = 0;
			trackDuration = -1;
		}
	}
}
