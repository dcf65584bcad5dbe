package com.lanmetra.thechurchapp;

import java.util.TimerTask;

final class LockTimerTask extends TimerTask {
    @Override
    public void run() {
        TheChurchApp.logSessionDelta();
    }
}
