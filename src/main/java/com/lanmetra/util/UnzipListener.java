/*
 * The calls come in order: onEntryStarted, any onProgress calls, then one of onEntryExtracted or
 * onError, as SPubHelper makes them.
 */
package com.lanmetra.util;

/**
 * Hears how the extraction of a zipped file goes.
 */
public interface UnzipListener {
	public void onEntryStarted(String filename);

	public void onProgress(int progress, int total);

	public void onEntryExtracted();

	public void onError(Exception ex);
}
