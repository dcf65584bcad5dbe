/*
 * States an audio player can be in; ProgressTicker keeps rescheduling itself only while the player
 * is Started.
 */
package com.lanmetra.thechurchapp;

public enum PlaybackState {
    End,
    Error,
    Idle,
    Initialized,
    Paused,
    PlaybackCompleted,
    Prepared,
    Preparing,
    Started,
    Stopped,
    Seeking,
}
