/*
 * Bridges loader callbacks to a Download: it finalises or removes the temporary file and turns
 * each outcome into an event. Download.start passes the same instance as both download and owner.
 */
package com.lanmetra.thechurchapp;

import java.io.File;

import com.lanmetra.util.http.LoadListener;

class DownloadCallback extends LoadListener {
	
	final Download download;
	final String targetPath;
	final String tempPath;
	final Download owner;
	final File tempFile;

	DownloadCallback(Download download, Download owner, String targetPath, File tempFile, String tempPath) {
		this.download = download;
		this.owner = owner;
		this.targetPath = targetPath;
		this.tempFile = tempFile;
		this.tempPath = tempPath;
	}
	
	@Override
	public void onFileSaved() {
		File f = new File(this.targetPath);
		this.tempFile.renameTo(f);
		owner.dispatch(owner.createCompleteEvent(download.owner, this.targetPath));			
	}
	
	@Override
	public void onProgress(long loaded, long total) {
		// The loaded count goes first, which is the order reportProgress relies on to compute the
		// bytes left.
		download.reportProgress(download.owner, loaded, total, this.owner);	
	}
		
	@Override
	public void onError(Exception e) {
		this.download.dispatch(this.download.createErrorEvent(this.download.owner, e));
		// Both the final and the temporary file are removed, so a failed download leaves neither
		// behind.
		this.download.deleteFile(this.targetPath);
		this.download.deleteFile(this.tempPath);
	}
	
	@Override
	public void onCancelled() {
		this.download.deleteFile(this.targetPath);
		this.download.deleteFile(this.tempPath);
		// After a cancel, listeners receive onStart through a StartEvent once both files are
		// deleted.
		this.download.dispatch(this.download.createStartEvent(download.owner));
	}
	
}
