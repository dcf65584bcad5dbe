/*
 * Player action that reads the target AudioPlayer's buffer percentage at the moment it is visited,
 * not when it is built, and reports it to the visitor.
 */
package com.lanmetra.thechurchapp;

class BufferedAction extends PlayerAction {
    final AudioPlayer owner;
    final AudioPlayer target;
    
    BufferedAction(AudioPlayer owner, AudioPlayer target) {
	// owner also goes to PlayerAction's constructor.
	super(owner);
	this.owner = owner;
	this.target = target;
    }
    
    /**
     * Sends the target's buffer percentage to the visitor through onBufferedChanged.
     */
    public void accept(PlayerActionVisitor v) {
	int percent = target.getBufferPercentage();
	v.onBufferedChanged(percent);
    }
}
