/*
 * Player event that, when a visitor accepts it, reports a prepare step for the target player
 * through onPrepare.
 */
package com.lanmetra.thechurchapp;

class PrepareAction extends PlayerAction {
    final AudioPlayer owner;
    final AudioPlayer target;
    
    PrepareAction(AudioPlayer owner, AudioPlayer target) {
	super(owner);
	this.owner = owner;
	this.target = target;
    }
    
    public void accept(PlayerActionVisitor v) {
	v.onPrepare(target);
    }
}
