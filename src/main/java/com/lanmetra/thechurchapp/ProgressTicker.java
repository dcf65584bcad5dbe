/*
 * Runnable that reschedules itself. While the player is Started, it notifies listeners with a
 * progress report and posts itself again on the player's handler 1000 ms later. Any other state
 * ends the loop until something posts the ticker again.
 */
package com.lanmetra.thechurchapp;

class ProgressTicker implements Runnable {
    final AudioPlayer owner;
    final AudioPlayer player;
    
    ProgressTicker(AudioPlayer owner, AudioPlayer player) {
	this.owner = owner;
	this.player = player;
    }

    public void run() {
	if (player.getState() == PlaybackState.Started) {
	    player.notifyListeners(new ProgressReportAction(this));
	    player.handler.postDelayed(this, 1000);
	}
    }
}
