/*
 * Player event that, when a visitor accepts it, reports through onReset that the target player was
 * reset.
 */
package com.lanmetra.thechurchapp;

class ResetAction extends PlayerAction {
    final AudioPlayer owner;
    final AudioPlayer target;
    
    ResetAction(AudioPlayer owner, AudioPlayer target) {
	super(owner);
	this.owner = owner;
	this.target = target;
    }
    
    public void accept(PlayerActionVisitor v) {
	v.onReset(target);
    }
}
