/*
 * Base list screen that hands nearly all of its window work to an ActivityHelper created in
 * onCreate. The helper receives a ListActivityCallback so it can push a content view or title back
 * through the static hooks, and pause and resume are forwarded to it. Every helper-backed method
 * assumes onCreate has run, since the field starts null.
 */
package com.lanmetra.thechurchapp;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ImageLoader;

public class ListBaseActivity extends ListActivity {
    /**
     * Null until onCreate, so calling any forwarding method earlier throws NullPointerException.
     */
    private ActivityHelper helper = null;
    /**
     * Calls the framework's View overload directly, because setContentView(int) below is
     * overridden to go through the helper instead.
     */
    private void applyContentView(View contentView) {
    	super.setContentView(contentView);
    }

    // Lets the content callback reach the private members
    static void showContentView(ListBaseActivity activity, View view) {
    	activity.applyContentView(view);
    }

    static void showTitle(ListBaseActivity activity, String title) {
    	activity.onSuccess(title);
    }

    private void onSuccess(String activityTitle) {
		super.setTitle(activityTitle);
    }

    private ContentCallback createCallback() {
    	return new ListActivityCallback(this, this);
    }

    /**
     * Empty hook for subclasses; this class never calls it.
     */
    protected void onPrepare() {
	}

    public void setRefreshing(boolean refreshingVisibility) {
		this.helper.setTitleBarVisible(refreshingVisibility);
    }

    /**
     * Subclasses may override this to give the helper a different layout; onCreate reads it once.
     */
    protected int getLayoutResId() {
		return R.layout.activity_layout;
	}

    protected void hidePanel(int activityId) {
		this.helper.setBackground(activityId);
	}

    protected void showMessage(String closeText) {
		this.helper.applyTitle(closeText);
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

    protected int getStyle() {
    	return this.helper.getCurrentPage();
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
    	// getExtras returns null when the intent carries no extras, so the helper must accept
    	// null; because the layout id comes from getLayoutResId, a subclass can change it before
    	// the helper exists.
    	this.helper = new ActivityHelper(this, getIntent().getExtras(), createCallback(), getLayoutResId(), R.id.activity_viewport);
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
