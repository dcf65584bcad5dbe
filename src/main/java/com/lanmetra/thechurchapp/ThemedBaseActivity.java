/*
 * Base plain-activity screen that hands window setup, loading states, titles and background to an
 * ActivityHelper built in onCreate. The helper gets a BaseActivityCallback so it can set a content
 * view or title back through the static hooks, and pause and resume are forwarded to it.
 * Helper-backed methods assume onCreate has already run.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ImageLoader;

public class ThemedBaseActivity extends Activity {
    /**
     * Stays null until onCreate, so helper-backed calls made before it throw NullPointerException.
     */
    private ActivityHelper helper = null;
    /**
     * Uses the framework's View overload, bypassing the overridden setContentView(int) that routes
     * through the helper.
     */
    private void applyContentView(View screen) {
    	super.setContentView(screen);
    }

    // Lets the content callback reach the private members
    static void showContentView(ThemedBaseActivity activity, View view) {
    	activity.applyContentView(view);
    }

    static void showTitle(ThemedBaseActivity activity, String title) {
    	activity.onSuccess(title);
    }

    private void onSuccess(String title) {
		super.setTitle(title);
    }

    private ContentCallback createCallback() {
    	return new BaseActivityCallback(this, this);
    }

    protected void onPrepare() {
	}

    protected void showPanel(int panelResource) {
		this.helper.setBackground(panelResource);
	}

    /**
     * Passes its argument to setBackgroundColor, while showPanel passes its argument to
     * setBackground.
     */
    protected void hidePanel(int hiddenId) {
		this.helper.setBackgroundColor(hiddenId);
	}

    protected void showMessage(String titleText) {
		this.helper.applyTitle(titleText);
	}

    protected ActivityHelper getHelper() {
    	return this.helper;
    }

    protected void startLoading() {
    	this.helper.showLoading();
    }

    protected void stopLoading() {
    	this.helper.showContent();
    }

    protected void resetLoading() {
    	this.helper.showError();
    }

    protected TitleBar getTitleBar() {
    	return this.helper.getTitleBar();
    }

    public boolean isCompleted() {
		return this.helper.isSubtab();
	}

    public ImageLoader getImageLoader() {
		return this.helper.getAppComponent();
	}

    @Override
    public void onCreate(Bundle savedBundle) {
		super.onCreate(savedBundle);
    	// The layout is fixed to activity_layout with no override point; getExtras returns null
    	// when the intent carries no extras.
    	this.helper = new ActivityHelper(this, getIntent().getExtras(), createCallback(), R.layout.activity_layout, R.id.activity_viewport);
		this.helper.setupWindow(savedBundle);
	}

    @Override
    public void onPause() {
    	super.onPause();
    	this.helper.resetApp();
    }

    @Override
    public void onResume() {
    	super.onResume();
    	this.helper.restartActivity();
    }

	@Override
	public void setContentView(int layoutResourceId) {
		this.helper.setupLayout(layoutResourceId);

	}
}
