/*
 * Empty default callbacks for load events, so subclasses override only the events they need.
 */
package com.lanmetra.util.http;

public class LoadListener {
	public void onProgress(long loaded, long total) {}
	public void onLoaded(byte[] loadedBytes) {}
	public void onError(Exception e) {}
	public void onFileSaved() {}
	public void onCancelled() {}
}
