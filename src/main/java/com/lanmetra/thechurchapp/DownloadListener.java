/*
 * Callbacks a download sends to each registered listener. onProgress receives megabytes and an
 * hh:mm or calculating... estimate, and onByteProgress receives raw bytes.
 */
package com.lanmetra.thechurchapp;

public interface DownloadListener {

	public void onStart(Object owner);

	public void onProgress(Object owner, double itemsLoaded,
			double itemsTotal, String timeRemaining);
	
	public void onByteProgress(Object owner, long itemsLoaded,
			long itemsTotal);

	public void onError(Object owner, Exception error);

	public void onComplete(Object owner, String filePath);
}
