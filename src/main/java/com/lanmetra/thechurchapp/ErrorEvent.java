/*
 * Event that passes a download failure to each listener's onError, whether it came from start or
 * from the loader callback.
 */
package com.lanmetra.thechurchapp;

class ErrorEvent extends DownloadEvent {

	final Download download;
	final Object owner;
	final Exception error;

	ErrorEvent(Download download, Object owner, Exception error) {
		super(download);
		this.download = download;
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void notifyListener(DownloadListener listener) {
		listener.onError(owner, this.error);
	}

}
