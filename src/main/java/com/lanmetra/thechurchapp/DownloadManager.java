/*
 * Serializes downloads so that at most one runs at a time. download registers a Download under its
 * url, queues it and calls startNext, which starts the head of the queue only when busy is false.
 * busy is cleared only by removeDownload, which then starts the next queued item. cancelDownload
 * either drops a still-queued download or goes through removeDownload. The manager listens to
 * every download it creates, and addListener and removeListener reach only the downloads tracked
 * at that moment.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

/*******************************************************************************
 * Abstract base class for objects that manage a queue of downloads. This class
 * abstracts away common functionality.
 */
public abstract class DownloadManager implements DownloadListener {

	/**
	 * Set when a download starts; it stays set until removeDownload handles a tracked key.
	 */
	private boolean busy = false;
	private ConcurrentHashMap<String, Download> downloads = new ConcurrentHashMap<String, Download>();
	/**
	 * Downloads waiting to start, in arrival order; each one is also in downloads under its url.
	 */
	private Queue<Download> pendingQueue = new LinkedList<Download>();

	protected DownloadManager() {}

	private void startNext() {
		if (busy == false && pendingQueue.peek() != null) {
			busy = true;
			Download download = (Download) pendingQueue.poll();
			download.start();
		}
	}

	/**
	 * Creates the media directory for target if it is missing, and returns it whether or not
	 * creation succeeded.
	 */
	protected File getCacheDirectory(Class target) {
		String mediaDirectory = Download.getMediaDirectory(target);
		File cache = new File(mediaDirectory);
		if(!cache.exists()) {
			cache.mkdirs();
			cache.mkdir();					
		}
		return cache;
	}
	
	public void addListener(DownloadListener listener) {
		applyToDownloads(new AddListenerAction(this, listener));
	}
	
	protected final void applyToDownloads(DownloadAction action) {
		for (Map.Entry<String, Download> entry : downloads.entrySet()) {			
			Download download = null;
			try {
				download = entry.getValue();
			} catch (Exception ex) {}
			
			if(download != null)
				action.apply(download);
		}
	}
	
	public boolean isDownloading(String key) {
		return (downloads != null) && key != null
				&& downloads.containsKey(key);
	}	
	
	protected final boolean download(String url, Object owner,
			DownloadListener callback) {
		boolean success = true;
		// A url that is already tracked, whether queued or running, is refused with a toast and a
		// false result.
		if (this.isDownloading(url)) {
			Context context = TheChurchApp.getAppContext();
			CharSequence text = "Could not download file, unknown";
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
			success = false;
		} else {

			Download download = new Download();
			// Both the caller's callback and this manager receive every event of the new download.
			download.addListener(callback);
			download.addListener(this);
			download.setUrl(url);
			download.setOwner(owner);

			pendingQueue.add(download);
			downloads.put(url, download);
			// The new download starts at once only if nothing else is running.
			startNext();
		}
		return success;
	}
	
	/**
	 * Returns owners, not Download objects: the owners that are instances of target, or all owners
	 * when target is null.
	 */
	protected final List getDownloads(Class target) {
		ArrayList targets = new ArrayList();
		for (Map.Entry<String, Download> entry : downloads.entrySet()) {		
			Download download = null;
			try {
				download = entry.getValue();
			} catch (Exception ex) {}
			
			if(download != null) {
				Object owner = download.getOwner();
				if (target != null && target.isInstance(owner) || target == null)
					targets.add(download.getOwner());
			}
		}
		return targets;
	}
	
	public void removeListener(DownloadListener listener) {
		applyToDownloads(new RemoveListenerAction(this, listener));
	}

	public boolean fileExists(String filePath) {
		// Null or empty paths count as missing.
		if (filePath == null || "".equals(filePath))
			return false;
		else {
			File file = new File(filePath);
			return file.exists();
		}
	}

	/**
	 * Cancels the task and removes it from the queue if still waiting. For the running one,
	 * removeDownload then frees the slot for the next one.
	 */
	protected void cancelDownload(String url) {
		if (downloads != null && url != null && downloads.containsKey(url)) {
			Download download = (Download) downloads.get(url);
			download.cancel();
			// A queued download has no task yet, so cancel does nothing to it. Removing it from
			// the queue and the map is enough, and busy is left alone.
			if (pendingQueue.remove(download))
				downloads.remove(url);
			else
				removeDownload(url);
		}
	}
	
	/**
	 * busy is cleared only when key is tracked, and then the next queued download may start.
	 */
	protected void removeDownload(String key) {
		if (downloads.containsKey(key)) {
			downloads.remove(key);
			busy = false;
			startNext();
		}
	}
	
	public boolean isStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				&& !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can read and write the media
			return true;
		} else {
			return false;
		}
	}

}
