/*
 * Player event that, when a visitor accepts it, reports through onStop that the target player
 * stopped.
 */
package com.lanmetra.thechurchapp;

class StopAction extends PlayerAction {
    final AudioPlayer owner;
    final AudioPlayer target;
    
    StopAction(AudioPlayer owner, AudioPlayer target) {
	super(owner);
	this.owner = owner;
	this.target = target;
    }
    
    public void accept(PlayerActionVisitor v) {
	v.onStop(target);
    }
}
