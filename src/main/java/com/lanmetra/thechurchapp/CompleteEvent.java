/*
 * Event sent after the temporary file is renamed, handing each listener the owner and the final
 * file path through onComplete.
 */
package com.lanmetra.thechurchapp;

class CompleteEvent extends DownloadEvent {

	final Download download;
	final Object owner;
	final String filePath;

	CompleteEvent(Download download, Object owner, String filePath) {
		super(download);
		this.download = download;
		this.owner = owner;
		this.filePath = filePath;
	}

	@Override
	public void notifyListener(DownloadListener listener) {
		listener.onComplete(this.owner, this.filePath);
	}

}
