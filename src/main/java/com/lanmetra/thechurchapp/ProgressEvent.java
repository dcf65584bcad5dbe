/*
 * Event carrying sizes in megabytes plus the time-left string. For example, 5,242,880 bytes loaded
 * of 10,485,760 arrive at onProgress as 5.0 of 10.0.
 */
package com.lanmetra.thechurchapp;

class ProgressEvent extends DownloadEvent {

	final Download download;
	final Object owner;
	final double megabytesDone;
	final double megabytesTotal;
	final String timeRemaining;

	ProgressEvent(Download download, Object owner, double megabytesDone,
			double megabytesTotal, String timeRemaining) {
		super(download);
		this.download = download;
		this.owner = owner;
		this.megabytesDone = megabytesDone;
		this.megabytesTotal = megabytesTotal;
		this.timeRemaining = timeRemaining;
	}

	@Override
	public void notifyListener(DownloadListener listener) {
		listener.onProgress(this.owner, this.megabytesDone,
				this.megabytesTotal, this.timeRemaining);
	}

}
