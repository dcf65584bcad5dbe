/*
 * Binder handed to clients that bind the service, so that AudioPlayerConnection can reach the
 * AudioPlayerService instance directly within the same process.
 */
package com.lanmetra.thechurchapp;

import android.os.Binder;

public class PlayerBinder extends Binder {
    final AudioPlayerService service;
    public PlayerBinder(AudioPlayerService service) {
	this.service = service;
    }
    
    AudioPlayerService getService() {
	return this.service;
    }
}
