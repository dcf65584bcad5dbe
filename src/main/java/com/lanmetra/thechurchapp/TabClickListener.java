/*
 * Click handler bound to one fixed tab index; a click switches the TabHost to that tab, whichever
 * tab was showing.
 */
package com.lanmetra.thechurchapp;

import android.view.View;
import android.widget.TabHost;

class TabClickListener 
	implements View.OnClickListener
{
	TabClickListener(LocationsActivity activity_, TabHost tabHost_, int index_){
		this.activity = activity_;
		this.tabHost = tabHost_;
		this.tabIndex = index_;
	}
	
	final LocationsActivity activity;
	final TabHost tabHost;
	final int tabIndex;
	
	public void onClick(View v){
		tabHost.setCurrentTab(tabIndex);
	}
}
