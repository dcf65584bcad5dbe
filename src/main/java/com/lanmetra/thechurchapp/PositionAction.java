package com.lanmetra.thechurchapp;

class PositionAction extends PlayerAction {
    final AudioPlayer owner;
    final AudioPlayer target;
    
    PositionAction(AudioPlayer owner, AudioPlayer target) {
	super(owner);
	this.owner = owner;
	this.target = target;
    }
    
    /**
     * Sends the target's buffer percentage to the visitor through onPosition.
     */
    public void accept(PlayerActionVisitor v) {
	int position = target.getBufferPercentage();
	v.onPosition(position);
    }
}
