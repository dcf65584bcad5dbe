/*
 * On every tab change, tells the activity to remember the current tab; the tab id is ignored.
 */
package com.lanmetra.thechurchapp;

import android.widget.TabHost;

class TabChangeListener
	implements TabHost.OnTabChangeListener
{
	TabChangeListener(MainActivity activity_){
		this.activity = activity_;
	}

	final MainActivity activity;

	public void onTabChanged(String tabId){
		activity.rememberCurrentTab();
	}
}
