/*
 * Opens the second featured handler of the activity's structure on each click, reading
 * activity.structure at that moment and passing "FeaturedGroupedTableActivity" as the source name
 * to NavigationRequest.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class SecondFeaturedClickListener implements View.OnClickListener
{
   final FeaturedGroupedTableActivity activity;
   
   SecondFeaturedClickListener(FeaturedGroupedTableActivity activity)
   {
      this.activity = activity;
   }
	
	/**
	 * Reads tableData at click time, so the current sortHandler is used, not one captured earlier.
	 */
	public void onClick(View view) 
	{
		NavigationRequest.openHandler("FeaturedGroupedTableActivity", this.activity.structure.secondFeatured, this.activity);
	}
}
