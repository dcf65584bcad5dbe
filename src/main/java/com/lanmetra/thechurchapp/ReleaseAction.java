/*
 * Player event that, when a visitor accepts it, reports through onRelease that the target player
 * was released.
 */
package com.lanmetra.thechurchapp;

class ReleaseAction extends PlayerAction {
    final AudioPlayer owner;
    final AudioPlayer target;
    
    ReleaseAction(AudioPlayer owner, AudioPlayer target) {
	super(owner);
	this.owner = owner;
	this.target = target;
    }
    
    public void accept(PlayerActionVisitor v) {
	v.onRelease(target);
    }
}
