/*
 * Progress event built from a ProgressTicker. On each visit it reads the position and duration
 * from the player and records the position on the current track. It then reports both values to
 * the visitor and saves player state unless savingState is set.
 */
package com.lanmetra.thechurchapp;

class ProgressReportAction extends PlayerAction {
    final ProgressTicker ticker;
    
    ProgressReportAction(ProgressTicker ticker) {
	super(ticker.owner);
	this.ticker = ticker;
    }
    
    public void accept(PlayerActionVisitor v) {
	AudioTrack track = ticker.player.getCurrentTrack();
	
	int position = ticker.player.getCurrentPosition();
	int duration = ticker.player.getTrackDuration();
	
	track.lastPlayedPosition = position;
	
	v.onProgress(position, duration);
	
	if (!ticker.player.savingState)
	    ticker.player.saveState();
    }
}
