/*
 * Callbacks that a listener implements to receive player events; each action subclass's accept
 * calls exactly one of these methods with its data.
 */
package com.lanmetra.thechurchapp;

public interface PlayerActionVisitor {
    public void onProgress(int position, int duration);
    public void onPrepare(AudioPlayer player);
    public void onLoadTrack(AudioTrack track, AudioPlayer player);
    public void onBufferedChanged(int percent);
    public void onReset(AudioPlayer player);
    public void onRelease(AudioPlayer player);
    public void onStop(AudioPlayer player);
}
