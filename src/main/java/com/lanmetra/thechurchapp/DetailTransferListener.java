package com.lanmetra.thechurchapp;

/**
 * Accepts audio download events and ignores them all. The activity gets no progress, completion or
 * error updates from this listener.
 */
class DetailTransferListener implements DownloadListener<AudioTrack> {

	final DetailActivity activity;

	DetailTransferListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	public void onStart(AudioTrack item) {
		// NOTE: Do nothing
	}

	public void onProgress(AudioTrack item, double bytesDownloaded, double bytesTotal, String humanReadableText) {
		// NOTE: Do nothing
	}

	public void onBytes(AudioTrack item, long bytesDownloaded, long bytesTotal) {
		// NOTE: Do nothing
	}

	public void onComplete(AudioTrack item, String localPath) {
		// NOTE: Do nothing
	}

	public void onError(AudioTrack item, Exception e) {
		// NOTE: Do nothing
	}

}
