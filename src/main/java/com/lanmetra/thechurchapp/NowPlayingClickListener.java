/*
 * On click, passes the stored activity to openNowPlaying on the instance AudioPlayer.getInstance
 * returns.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.view.View;

class NowPlayingClickListener implements View.OnClickListener
{
   final ActivityHelper owner;
   final Activity activity;
   
   NowPlayingClickListener(ActivityHelper owner, Activity activity)
   {
      this.owner = owner;
      this.activity = activity;
   }
	
	public void onClick(View view) 
	{
		AudioPlayer p = AudioPlayer.getInstance();
		p.openNowPlaying(activity);
	}
}
