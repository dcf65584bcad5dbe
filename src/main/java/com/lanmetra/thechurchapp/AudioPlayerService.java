/*
 * Bound service that keeps a status-bar notification in step with the shared AudioPlayer. onCreate
 * registers as a player listener, listens for call-state changes through PhoneCallListener and
 * starts a repeating IdleTimerTask. onStart and onStop refresh the notification with the current
 * track title. When a reset leaves the player inactive, the notification is cleared and the
 * service stops itself. onDestroy stops playback and undoes every registration.
 */
package com.lanmetra.thechurchapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.TagLog;

import java.util.Timer;

public class AudioPlayerService extends Service implements PlayerActionVisitor {
	private final IBinder binder = new PlayerBinder(this);
	private AudioPlayer player;
	private String trackTitle;
	
	/**
	 * A cancelled java.util.Timer accepts no new tasks, and startTimer runs only from onCreate, so
	 * after stopTimer the idle task runs again only in a new service instance.
	 */
	private Timer timer = new Timer();
	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent contentIntent;
	private PhoneStateListener phoneListener = new PhoneCallListener(this);
	
	private void startTimer() {
		// Runs IdleTimerTask immediately and then every 5000 ms.
		timer.scheduleAtFixedRate(new IdleTimerTask(this), 0, 5000);
	}
	
	private void stopTimer() {
		if(timer != null) {
			timer.cancel();
		}
	}
	
    final void stopPlayer() {
    	player.stop();
    }
    
    private void refreshNotification() {
		// Reads the track from AudioPlayer.getInstance(), the same object onCreate stored in
		// player. Without a current track, nothing changes.
		AudioTrack current = AudioPlayer.getInstance().getCurrentTrack();
		if (current != null) {
			trackTitle = current.title;
			// The first refresh builds the notification; later refreshes only update its text.
			if (notification == null) {
				createNotification();
			} else {
				showNotification();
			}
		}
    }
	
	private void createNotification() {
		// Without a player or a track there is nothing to show, so the idle timer is stopped as
		// well.
		if (player == null || player.getCurrentTrack() == null) {
			stopTimer();
			return;
		}
		
		trackTitle = player.getCurrentTrack().title;
		notification = new Notification(R.drawable.icon, "", System.currentTimeMillis());
		// The ongoing and no-clear flags keep the user from dismissing the notification.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
        
        // Tapping the notification opens NowPlayingActivity.
        contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, NowPlayingActivity.class), 0);
        showNotification();
	}
	
    private void showNotification() {
        notification.setLatestEventInfo(this, getText(R.string.audio_service_label), trackTitle, contentIntent);
        notification.tickerText = trackTitle;
        
        // The string resource id doubles as the notification id, and clearNotification and
        // onDestroy cancel with the same id.
        notificationManager.notify(R.string.audio_service_started, notification);
	}
    
    public AudioPlayer getPlayer() {
    	return player;
    }
	
	@Override
	public void onBufferedChanged(int percent) {}

	@Override
	public void onProgress(int pctComplete, int pctBuffered) {}

	@Override
	public void onPrepare(AudioPlayer audioPlayer) {}

	@Override
	public void onLoadTrack(AudioTrack track, AudioPlayer audioPlayer) {}
	
	public void clearNotification() {
		TagLog.log("AudioPlayerService", "onStop");
		notificationManager.cancel(R.string.audio_service_started);
		stopTimer();
	}

	@Override
	public void onReset(AudioPlayer audioPlayer) {
		// Only an inactive player ends the service; a reset while the player is still active keeps
		// it running.
		if (!getPlayer().isActive()) {
			clearNotification();
			stopSelf();
		}
	}

	@Override
	public void onRelease(AudioPlayer audioPlayer) {}
	
	@Override
	public void onStop(AudioPlayer audioPlayer) {
		refreshNotification();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder ;
	}

	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		TelephonyManager phoneManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		phoneManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		player = AudioPlayer.getInstance();
		player.addListener((PlayerActionVisitor) this);
		startTimer();
	}

	@Override
	public void onDestroy() {
		TagLog.log("AudioPlayerService", "onDestroy");
		player.stop();
        notificationManager.cancel(R.string.audio_service_started);
        stopTimer();
        player.removeListener(this);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		TagLog.log("AudioPlayerService", "onStart");
		refreshNotification();
	}

}
