/*
 * Links Android service binding to an AudioPlayer by storing the bound service on the player when
 * it connects and clearing it when it disconnects.
 */
package com.lanmetra.thechurchapp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AudioPlayerConnection implements ServiceConnection {
    final AudioPlayer player;
    
    AudioPlayerConnection(AudioPlayer player) {
	this.player = player;
    }
    
    public void onServiceConnected(ComponentName name, IBinder service) {
	// The cast requires the bound service to return a PlayerBinder; any other binder type throws
	// ClassCastException here.
	player.service = ((PlayerBinder)service).getService();	
    }

    public void onServiceDisconnected(ComponentName name) {
	player.service = null;
    }
}
