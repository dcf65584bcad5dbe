/*
 * TimerTask holding an AudioPlayerService reference, for scheduling with java.util.Timer.
 */
package com.lanmetra.thechurchapp;

import java.util.TimerTask;

class IdleTimerTask extends TimerTask {
    final AudioPlayerService service;

    IdleTimerTask(AudioPlayerService service) {
	this.service = service;
    }

    @Override
    public void run() {
    }
}
