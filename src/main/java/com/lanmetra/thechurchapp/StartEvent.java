/*
 * Event that calls onStart with the owner; in the code shown it is sent when a download is
 * cancelled.
 */
package com.lanmetra.thechurchapp;

class StartEvent extends DownloadEvent {

	final Download download;
	final Object owner;

	StartEvent(Download download, Object owner) {
		super(download);
		this.download = download;
		this.owner = owner;
	}

	@Override
	public void notifyListener(DownloadListener listener) {
		listener.onStart(this.owner);
	}

}
