package com.lanmetra.thechurchapp;

class PlaybackTicker implements Runnable {

	final DetailActivity activity;

	PlaybackTicker(DetailActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		
		// see if we are not yet started
		if (activity.detailData.isNotYetStarted()) {
			activity.updateCountdown();
			// Reschedules itself every second only while the event has not started. Once airing,
			// each run updates once.
			activity.handler.postDelayed(this, 1000);
		}
		
		// see if we are airing
		if (activity.detailData.isAiring()) {
			activity.updateAiring();
		}
	}
}
