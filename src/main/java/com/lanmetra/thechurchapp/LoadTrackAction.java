/*
 * Player event that, when a visitor accepts it, reports through onLoadTrack that a track was
 * loaded into the target player.
 */
package com.lanmetra.thechurchapp;

class LoadTrackAction extends PlayerAction {
    final AudioTrack track;
    final AudioPlayer owner;
    final AudioPlayer target;
    
    LoadTrackAction(AudioPlayer owner, AudioTrack track, AudioPlayer target) {
	super(owner);
	this.owner = owner;
	this.track = track;
	this.target = target;
    }
    
    public void accept(PlayerActionVisitor v) {
	v.onLoadTrack(track, target);
    }
}
