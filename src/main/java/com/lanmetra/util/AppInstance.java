/*
 * Tracks the running app and its tab activity in one process-wide static slot. getInstance builds
 * a fresh object on every call without registering it, so setup must pass that object to
 * setCurrentInstance. setTabActivity must also be called before the tab bar's visibility can
 * change.
 */
package com.lanmetra.util;

import android.app.TabActivity;

/**
 * The app that runs now: the built app, or a sub-app opened from an app detail or the app utility.
 */
public class AppInstance {
	private static AppInstance currentInstance;

	private final String appKey;
	private final boolean subApp;
	private TabActivity tabActivity;

	private AppInstance(String appKey, boolean subApp) {
		this.appKey = appKey;
		this.subApp = subApp;
	}

	/**
	 * A null isSubApp throws NullPointerException when it is unboxed.
	 */
	public static AppInstance getInstance(String appKey, Boolean isSubApp) {
		return new AppInstance(appKey, isSubApp.booleanValue());
	}

	/** Null until the setup has made an instance current. */
	public static AppInstance getCurrentInstance() {
		return currentInstance;
	}

	public static void setCurrentInstance(AppInstance instance) {
		currentInstance = instance;
	}

	public String getAppKey() {
		return appKey;
	}

	public boolean isSubApp() {
		return subApp;
	}

	/** The activity whose tabs show this app. */
	public void setTabActivity(TabActivity activity) {
		tabActivity = activity;
	}

	/**
	 * Does nothing until setTabActivity has supplied an activity.
	 */
	public void setTabWidgetVisibility(int visibility) {
		if (tabActivity != null)
			tabActivity.getTabWidget().setVisibility(visibility);
	}
}
