/*
 * Wires the now-playing tab button to the AudioPlayer from getInstance, which opens its screen
 * from the activity given at construction. The clicked view plays no part.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.view.View;

class TabNowPlayingClickListener implements View.OnClickListener {
  final TabbedBaseActivity owner;
  final Activity activity;

  TabNowPlayingClickListener(TabbedBaseActivity owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  /**
   * Opens the shared audio player's now-playing screen from the held activity; owner is not used.
   */
  public void onClick(View v) {
    AudioPlayer.getInstance().openNowPlaying(activity);
  }
}
