/*
 * Plays the video whose URI arrives as the launching intent's data, choosing one of two paths.
 * Offline URLs use a self-managed MediaPlayer drawing onto the layout's video surface:
 * surfaceCreated opens the offline file descriptor and prepares asynchronously, onPrepared starts
 * playback and attaches a MediaController, and size changes fit the surface to the display. Any
 * other URL is handed straight to VideoView.setVideoURI. The activity implements
 * MediaPlayerControl so the controller acts on the self-managed player; a missing URI or a failed
 * offline setup opens FailureActivity instead.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.OfflineUrlUtil;
import com.lanmetra.util.ViewInflater;

public class VideoActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, 
															SurfaceHolder.Callback, MediaController.MediaPlayerControl {

	private MediaController mediaController = null;
	/**
	 * Created only on the offline path and null for streamed URIs, which is why every control
	 * method checks it first.
	 */
	private MediaPlayer mediaPlayer = null;
	private Uri videoUri = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		
		// A missing or empty data URI leaves nothing to play, so the failure screen replaces this
		// activity.
		if (getIntent().getData() == null || "".equals(getIntent().getData().toString())) {
			Log.d("VideoActivity", "There is no video url to play");
			
			showFailure();
			return;
		}
		
		videoUri = Uri.parse(getIntent().getData().toString());

		openVideo();
	}

	@Override
	public boolean canPause() {
		// Pause and both seek directions are offered only while the self-managed player is
		// actually playing.
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	@Override
	public boolean canSeekBackward() {
		return canPause();
	}

	@Override
	public boolean canSeekForward() {
		return canPause();
	}

	@Override
	public int getBufferPercentage() {
		// The self-managed player reads a local file descriptor, so it reports fully buffered; -1
		// means there is no player.
		return mediaPlayer == null ? -1 : 100;
	}

	@Override
	public int getAudioSessionId() {
		return mediaPlayer == null ? 0 : mediaPlayer.getAudioSessionId();
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer == null ? -1 : mediaPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return mediaPlayer == null ? -1 : mediaPlayer.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer == null ? false : mediaPlayer.isPlaying();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		VideoView videoView = (VideoView)findViewById(R.id.video);

		mp.start();
		
		setupController(videoView);
		mediaController.setEnabled(true);
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Sets the surface to the video's native size, lets fitLayoutParams scale it against the
		// display width and height, then matches the surface buffer to the result.
		SurfaceView videoView = (SurfaceView)findViewById(R.id.video);
		ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
		
		layoutParams.width = width;
		layoutParams.height = height;
		
		Display display = getWindowManager().getDefaultDisplay();
		layoutParams = ViewInflater.fitLayoutParams(layoutParams, display.getWidth(), display.getHeight());
		
		videoView.setLayoutParams(layoutParams);
		videoView.getHolder().setFixedSize(layoutParams.width, layoutParams.height);
	}

	@Override
	public void pause() {
		if (mediaPlayer != null) {
			if (isPlaying()) {
				mediaPlayer.pause();
			}
		}
	}

	@Override
	public void seekTo(int pos) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(pos);
		}
	}

	@Override
	public void start() {
		if (mediaPlayer != null) {
			// Both start and pause check isPlaying, so repeated controller presses leave the
			// player's state unchanged.
			if (!isPlaying()) {
				mediaPlayer.start();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Data-source setup waits for this callback because setDisplay needs a live surface
		// holder.
		startPlayer(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Reset, not released, so that surfaceCreated can start the same player again
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
	
	private void showFailure() {
		Intent intent = new Intent(this, FailureActivity.class);
		
		startActivity(intent);
		finish();
	}

	/**
	 * Plays the uri in the video view.
	 */
	private void playUri(Uri uri) {
		VideoView videoView = (VideoView)findViewById(R.id.video);

		setupController(videoView);

		videoView.setVideoURI(uri);
		videoView.start();

		mediaController.setEnabled(true);
	}

    private void startPlayer(SurfaceHolder holder) {
		// Drops one leading slash before mapping to an offline path, so a path of /media/a.mp4
		// becomes media/a.mp4.
		String offlinePath = OfflineUrlUtil.toOfflinePath(videoUri.getPath().replaceFirst("^\\/", ""));
		AssetFileDescriptor afd = OfflineUrlUtil.openOfflineFd(this, offlinePath);

		// Without a player or an openable offline file nothing is prepared and the method returns
		// quietly.
		if (mediaPlayer == null || afd == null) {
			return;
		}
		
    	try {		    			
			mediaPlayer.setDisplay(holder);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setDataSource(afd.getFileDescriptor(),	afd.getStartOffset(), afd.getLength());
			afd.close();
			
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// Any setup failure closes the descriptor, ignoring a second close error, and replaces
			// this activity with the failure screen.
			e.printStackTrace();
			try {
				afd.close();
			} catch (Exception closeError) {}
			
			showFailure();
		}
    }
    
    private void setupController(VideoView view) {
    	mediaController = new MediaController(this);

		mediaController.setAnchorView(view);
		
		mediaController.setMediaPlayer(this);
		        	
		view.setOnTouchListener(new VideoTouchListener(this, mediaController));
		
		view.setMediaController(mediaController);
    }

	private void openVideo() {
		// Offline URLs need the self-managed player fed by a file descriptor; every other URL is
		// played by VideoView directly.
		if (OfflineUrlUtil.isOfflineUrl(videoUri.toString())) {
			initMediaPlayer();
		}
		else {
			playUri(videoUri);
		}
	}
	


    /**
 	* Initialize the Media Player
     */
    private void initMediaPlayer() {
		mediaPlayer = new MediaPlayer();

		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		
		SurfaceHolder videoHolder = ((SurfaceView)findViewById(R.id.video)).getHolder();
		// Registering the activity as surface callback defers data-source setup until
		// surfaceCreated runs.
		videoHolder.addCallback(this);
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
}
