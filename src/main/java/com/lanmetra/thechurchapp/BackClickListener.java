package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.view.View;

//Finishes the activity when the sub app button is pressed.
class BackClickListener implements View.OnClickListener
{
   final ActivityHelper owner;
   final Activity activity;

   BackClickListener(ActivityHelper owner, Activity activity)
   {
      this.owner = owner;
      this.activity = activity;
   }
	
	/**
	 * Closes only the held activity, returning to the one beneath it in the task.
	 */
	public void onClick(View view) 
	{
		activity.finish();
	}
}
