/*
 * Click handler that opens the activity's first featured item through
 * NavigationRequest.openHandler, under the "FeaturedGroupedTableActivity" tag. structure is read
 * on each click, so a structure set after this listener is built is used.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class FirstFeaturedClickListener implements View.OnClickListener
{
   final FeaturedGroupedTableActivity activity;
   
   FirstFeaturedClickListener(FeaturedGroupedTableActivity activity)
   {
      this.activity = activity;
   }
	
	/**
	 * Reads tableData at click time, so the current filterHandler is used, not one captured
	 * earlier.
	 */
	public void onClick(View view) 
	{
		NavigationRequest.openHandler("FeaturedGroupedTableActivity", this.activity.structure.firstFeatured, this.activity);
	}
}
