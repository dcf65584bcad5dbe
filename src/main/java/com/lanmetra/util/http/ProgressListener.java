/*
 * Callback for running byte counts: the bytes loaded so far and the expected total.
 */
package com.lanmetra.util.http;

public interface ProgressListener {
	public void onProgress(long loaded, long total);
}
