/*
 * Event carrying raw byte counts: Download.reportProgress fills bytesDone with the bytes loaded so
 * far and bytesTotal with the full size, and each listener receives them through onByteProgress.
 */
package com.lanmetra.thechurchapp;

class BytesProgressEvent extends DownloadEvent {

	final Download download;
	final Object owner;
	final long bytesDone;
	final long bytesTotal;

	BytesProgressEvent(Download download, Object owner, long bytesDone,
			long bytesTotal) {
		super(download);
		this.download = download;
		this.owner = owner;
		this.bytesDone = bytesDone;
		this.bytesTotal = bytesTotal;
	}

	@Override
	public void notifyListener(DownloadListener listener) {
		listener.onByteProgress(this.owner, this.bytesDone, this.bytesTotal);
	}

}
