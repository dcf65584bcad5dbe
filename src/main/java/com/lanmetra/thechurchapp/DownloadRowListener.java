/*
 * Callbacks for a download row: one fires when its track's download is deleted, the other when it
 * is cancelled.
 */
package com.lanmetra.thechurchapp;

/**
 * Called after a row has been removed from the adapter and its track deleted through the download
 * manager.
 */
public interface DownloadRowListener
{
	void onDownloadDeleted(AudioTrack track);
	void onDownloadCancelled(AudioTrack track);	
}
