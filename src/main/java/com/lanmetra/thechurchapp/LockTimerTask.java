/*
 * One-shot TimerTask that, when fired, logs the session delta through TheChurchApp and then
 * cancels the Timer it was given.
 */
package com.lanmetra.thechurchapp;

import java.util.Timer;
import java.util.TimerTask;

final class LockTimerTask extends TimerTask {
    private final Timer timer;

    LockTimerTask(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        TheChurchApp.logSessionDelta();
        // the timer's thread ends with its only task
        timer.cancel();
    }
}
