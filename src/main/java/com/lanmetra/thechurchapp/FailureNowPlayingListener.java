/*
 * Click handler on the failure screen that opens the shared player's now-playing screen. Both
 * fields hold FailureActivity references, and the call uses activity.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class FailureNowPlayingListener implements View.OnClickListener
{
   final FailureActivity owner;
   final FailureActivity activity;
   
   FailureNowPlayingListener(FailureActivity owner, FailureActivity activity)
   {
      this.owner = owner;
      this.activity = activity;
   }
	
	/**
	 * Any click opens the shared AudioPlayer's now-playing screen from the held activity.
	 */
	public void onClick(View view) 
	{
		AudioPlayer.getInstance().openNowPlaying(activity);
	}
}
