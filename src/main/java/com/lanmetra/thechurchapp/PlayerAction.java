/*
 * Base event for the player visitor scheme; its accept does nothing, so each subclass overrides it
 * to call a visitor method.
 */
package com.lanmetra.thechurchapp;

class PlayerAction {
    final AudioPlayer owner;
    PlayerAction(AudioPlayer owner) {
	this.owner = owner;
    }
    
    public void accept(PlayerActionVisitor v) {
	
    }
}
