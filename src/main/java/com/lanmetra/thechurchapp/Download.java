/*
 * Runs one file download for an owner object and turns the loader's callbacks into events for a
 * keyed set of listeners. start writes into a .tmp file beside the target path under the owner
 * class's media directory. A DownloadCallback then reports progress, completion, errors and
 * cancellation back through reportProgress and dispatch. Each progress callback sends two events:
 * raw byte counts, then megabytes with an hh:mm estimate. The estimate is built from lastKb and
 * lastTime, which hold the kilobytes left and the time of the previous report.
 */
package com.lanmetra.thechurchapp;

import android.os.Environment;

import com.lanmetra.util.AppUtil;
import com.lanmetra.util.http.ContentLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Download {

	private ContentLoader task = null;
	/**
	 * Keyed by listenerKey, so adding the same listener instance twice registers it only once.
	 */
	private ConcurrentHashMap<String, DownloadListener> listeners = new ConcurrentHashMap<String, DownloadListener>();
	private String url = null;
	/**
	 * Kilobytes still left at the previous progress report. It starts at 0, so kbsLeft is not
	 * positive on the first report and that estimate reads calculating....
	 */
	private double lastKb = 0;
	/**
	 * Time of the previous report in milliseconds times 1000; start sets it so the first interval
	 * is measured from the start of the download.
	 */
	private long lastTime = 0;
	Object owner = null;

	private DownloadEvent createProgressEvent(Object owner,
			double megabytesDown, double megabytesTotal, String remaining) {
		return new ProgressEvent(this, owner, megabytesDown, megabytesTotal,
				remaining);
	}

	private DownloadEvent createByteProgressEvent(Object owner, long bytesDown,
			long bytesTotal) {
		return new BytesProgressEvent(this, owner, bytesDown, bytesTotal);
	}

	DownloadEvent createErrorEvent(Object owner, Exception exception) {
		return new ErrorEvent(this, owner, exception);
	}

	DownloadEvent createCompleteEvent(Object owner, String filePath) {
		return new CompleteEvent(this, owner, filePath);
	}

	/**
	 * Prepends zeros up to targetLength, so "5" becomes "05"; strings already that long or longer
	 * come back unchanged.
	 */
	private String padLeft(int targetLength, String s) {
		int difference = targetLength - s.length();
		if (difference > 0) {
			while (difference > 0) {
				s = "0" + s;
				difference--;
			}
		}
		return s;
	}

	/**
	 * Gives "calculating..." when kbsLeft is not positive. Otherwise it gives "hh:mm", with each
	 * part rounded down to a whole number and padded to two digits.
	 */
	private String estimateRemaining(long totalBytes, long loadedBytes,
			double lastKb, long lastTime) {

		String remaining;
		// Through DownloadCallback.onProgress and reportProgress, totalBytes holds the bytes
		// loaded and loadedBytes holds the total, so this is the kilobytes still to fetch.
		double kbs = (double) (loadedBytes - totalBytes) / 1024;
		long now = AppUtil.getCurrentTimeMillis() * 1000;
		double deltaT = now - lastTime;
		double bytesPerMilli = (lastKb * 1024 - (double) (loadedBytes - totalBytes))
				/ deltaT;
		double kbPerMilli = bytesPerMilli / 1024;
		double totalKbs = lastKb;
		// lastKb minus kbs is the kilobytes fetched since the previous report; zero or less means
		// no progress can be measured yet.
		double kbsLeft = totalKbs - kbs;

		if (kbsLeft <= 0) {
			remaining = "calculating...";
		} else {
			// seconds: deltaT counts milliseconds times 1000
			double timeLeft = kbs / (kbPerMilli * 1000000);
			// For 61,440 KB left at 16 KB per second, timeLeft is 3840 s, hours is about 1.07 and
			// minutes is 240 / 60 = 4, so the result is "01:04".
			double hours = timeLeft / 3600;
			double minutes = (timeLeft % 3600) / 60;
			remaining = String.format("%s:%s", this.padLeft(2,
					String.format("%.0f", Math.floor(hours))), this.padLeft(2,
					String.format("%.0f", Math.floor(minutes))));
		}
		return remaining;
	}

	/**
	 * Builds a path under the external storage root from a fixed prefix, the simple class name and
	 * a fixed final segment. The regex strips everything up to the last dot, so a class a.b.Sermon
	 * contributes Sermon.
	 */
	public static String getMediaDirectory(Class target) {
		String relative = String.format("%s%s/%s/",
				"/Android/data/lanmetra/media/", target.getName().replaceAll(
						".*\\.", ""), "26G8BF");
		return new File(Environment.getExternalStorageDirectory(),
				relative).getAbsolutePath();
	}

	private File createFile(String filePath) throws IOException {
		File file = new File(filePath);
		// Parent directories are created first so that createNewFile does not fail on a missing
		// folder; an existing file is left in place.
		new File(file.getParent()).mkdirs();
		file.createNewFile();
		return file;
	}

	public static String getDownloadPath(Class target, String url) {
		String fileName = Download.getFileName(url);
		return String.format("%s/%s", Download.getMediaDirectory(target),
				fileName);
	}

	void reportProgress(Object owner, long totalBytes, long loadedBytes,
			Download download) {
		// Byte counts go out before lastKb and lastTime are overwritten, so each estimate compares
		// against the previous report.
		dispatch(createByteProgressEvent(owner, totalBytes, loadedBytes));
		String remaining = estimateRemaining(totalBytes, loadedBytes,
				download.lastKb, download.lastTime);
		download.lastKb = ((double) loadedBytes - totalBytes) / 1024;
		download.lastTime = AppUtil.getCurrentTimeMillis() * 1000;
		dispatch(createProgressEvent(owner, (double) totalBytes / 1024 / 1024,
				(double) loadedBytes / 1024 / 1024, remaining));
	}

	DownloadEvent createStartEvent(Object owner) {
		return new StartEvent(this, owner);
	}

	public static String getFileName(String url) {
		// Drops everything from the first ? and keeps the text after the last slash, so
		// a/b/song.mp3?x=1 gives song.mp3.
		String cleaned = url.replaceAll("\\?.*", "");
		String fromUrl = cleaned.substring(cleaned.lastIndexOf('/') + 1);

		// A URL that ends in a slash leaves an empty name, so the current time in milliseconds is
		// used as the file name instead.
		if (fromUrl == null || fromUrl.equals(""))
			return Long.toString(AppUtil.getCurrentTimeMillis());
		else
			return fromUrl;
	}

	/**
	 * The key is the class name plus hashCode. A null listener gives a null key, which addListener
	 * and removeListener ignore.
	 */
	private String listenerKey(DownloadListener listener) {
		return listener == null ? null : listener.getClass().toString()
				+ Integer.toString(listener.hashCode());
	}

	void deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	public Object getOwner() {
		return this.owner;
	}

	public void addListener(DownloadListener listener) {
		String key = listenerKey(listener);
		if (key != null) {
			if (!listeners.containsKey(key)) {
				listeners.put(key, listener);
			}
		}
	}

	public void setOwner(Object owner) {
		this.owner = owner;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public void cancel() {
		if (task != null)
			task.cancel();
	}

	public void removeListener(DownloadListener listener) {
		String key = listenerKey(listener);
		if (key != null) {
			if (listeners.containsKey(key)) {
				listeners.remove(key);
			}
		}
	}

	public void start() {
		// Without both a url and an owner nothing starts and no event is sent.
		if (url == null || owner == null)
			return;

		lastTime = AppUtil.getCurrentTimeMillis() * 1000;
		String targetPath = getDownloadPath(this.owner.getClass(), this.url);
		// Data goes to a .tmp file first. DownloadCallback renames it to targetPath once it is
		// saved, and deletes both files on error or cancel.
		String tempPath = targetPath + ".tmp";

		try {

			File tempFile = createFile(tempPath);
			this.task = new ContentLoader(new DownloadCallback(this, this,
					targetPath, tempFile, tempPath));
			this.task.loadToFile(TheChurchApp.getAppContext(), url, tempFile);

		} catch (Exception ex) {
			// Failures while creating the file or starting the loader reach the listeners as an
			// error event instead of propagating to the caller.
			dispatch(createErrorEvent(this.owner, ex));

		}

	}

	/**
	 * Iteration over the ConcurrentHashMap is weakly consistent, so listeners added or removed
	 * during a dispatch do not throw; notification order is unspecified.
	 */
	void dispatch(DownloadEvent event) {
		for (Map.Entry<String, DownloadListener> entry : listeners.entrySet()) {
			DownloadListener listener = entry.getValue();
			event.notifyListener(listener);
		}
	}

}
