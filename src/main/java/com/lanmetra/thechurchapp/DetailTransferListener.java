package com.lanmetra.thechurchapp;

/**
 * Accepts audio download events and ignores them all. The activity gets no progress, completion or
 * error updates from this listener.
 */
class DetailTransferListener implements DownloadListener {

	final DetailActivity activity;

	DetailTransferListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	public void onStart(Object item) {
		// NOTE: Do nothing
	}

	public void onProgress(Object item, double bytesDownloaded, double bytesTotal, String humanReadableText) {
		// NOTE: Do nothing
	}

	public void onByteProgress(Object item, long bytesDownloaded, long bytesTotal) {
		// NOTE: Do nothing
	}

	public void onComplete(Object item, String localPath) {
		// NOTE: Do nothing
	}

	public void onError(Object item, Exception e) {
		// NOTE: Do nothing
	}

}
