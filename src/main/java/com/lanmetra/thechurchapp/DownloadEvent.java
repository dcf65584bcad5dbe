/*
 * Base event; each subclass overrides notifyListener to call one listener method.
 */
package com.lanmetra.thechurchapp;

class DownloadEvent {

	final Download download;

	DownloadEvent(Download download) {
		this.download = download;
	}

	public void notifyListener(DownloadListener listener) {

	}

}
