/*
 * Builds an activity's screen from a wrapping layout plus a ViewAnimator that holds loading,
 * content and error pages, and switches between them by index. setupLayout must run first: it
 * inflates everything, hands the root view to the ContentCallback to display, and only then
 * adjusts the title bar, which is looked up through the activity on every use. The title text,
 * subtab hiding and sub-app button come from the launching intent's extras. The remaining methods
 * pass through to the app's singletons for structure fetches, session tracking and the image
 * loader.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.AppInstance;
import com.lanmetra.util.ImageLoader;

/**
 * Wraps an activity's loading, content and error pages in one ViewAnimator and drives the title
 * bar from intent extras.
 */
public class ActivityHelper
{
    //region Declarations
    private static int  titleBarId = R.id.title_bar;

    private Activity activity           =  null;
    private View contentView            =  null;
    private FrameLayout container       =  null;
    private ViewAnimator animator       =  null;
    private ContentCallback callback    =  null;
    /**
     * Index last passed to showPage; 0 before any call.
     */
    private int currentPage;

    /**
     * The wrapping layout and the id of the FrameLayout inside it that receives the animator; only
     * setupLayout reads them.
     */
    private int layoutId;
    private int containerId;
    //endregion

    //region Constructor
    public ActivityHelper(Activity activity, Bundle bundle, ContentCallback callback,
                        int layoutId, int containerId)
    {
        // Only stores references; no views exist until setupLayout runs.
        this.activity = activity;
        this.callback = callback;
        this.layoutId = layoutId;
        this.containerId = containerId;
    }
    //endregion

    public static String handlerNameOf(Intent intent)
    {

        // The intent must carry extras, otherwise getExtras returns null and this throws.
        return intent.getExtras().getString("handlerName");
    }


    /**
     * Needs setupLayout first; animator stays null until then.
     */
    private void showPage(int page)
    {
        this.currentPage = page;
        this.animator.setDisplayedChild(page);
    }

    private View.OnClickListener subAppButtonListener()
    {
        // Each call builds a new listener bound to this helper and its activity.
        return new BackClickListener(this, this.activity);
    }

    private View.OnClickListener nowPlayingListener()
    {
        return new NowPlayingClickListener(this, activity);
    }

    //region Public Methods
    public void showLoading()
    {
        showPage(0);
    }

    //Create the loading, content, and error view and set the view animator
    // to display the layout of these views.
    public void setupLayout(int contentId)
    {
        // Inflated without a parent; it reaches the screen only when callback.showView places it.
        contentView = LayoutInflater.from(activity).inflate(this.layoutId, null);
        // The cast fails if containerId is not a FrameLayout, and a missing id leaves container
        // null, so the later addView throws.
        container = (FrameLayout) contentView.findViewById(this.containerId);

        animator = new ViewAnimator(activity);

        View loading = LayoutInflater.from(activity).inflate(R.layout.loading, null);
        View content = LayoutInflater.from(activity).inflate(contentId, null);
        View error = LayoutInflater.from(activity).inflate(R.layout.error, null);

        // Add order fixes the page indexes: showLoading uses 0, showContent 1, showError 2.
        animator.addView(loading);
        animator.addView(content);
        animator.addView(error);

        container.addView(animator);

        // Title bar steps come after showView because they look the bar up through the activity,
        // not contentView.
        callback.showView(contentView);

        this.hideTitleBarIfSubtab();
        this.showSubAppButton();
    }

    public void setupWindow(Bundle savedInstanceState)
    {
        // Asks for a 32-bit RGBA window surface.
        activity.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    public void applyTitle(String altTitle)
    {
    	//if no altTitle is passed, fall back to the altTitle from the intent.
    	String intentAltTitle = this.activity.getIntent().getStringExtra("altTitle");
    	// Precedence: a non-null intent "title" wins even when empty; otherwise a non-blank
    	// argument, then the intent "altTitle". An empty winner sets nothing.
    	if(altTitle == null || "".equals(altTitle.trim()))
    	{
    		altTitle = intentAltTitle;
    	}
    	
       // For example, argument "Sermons" with no intent "title" gives "Sermons"; the same call
       // with an intent "title" of "" sets nothing, because the empty title still wins.
       String t = this.activity.getIntent().getStringExtra("title");
       
       //if title is passed, make this our title, even if empty.
       if(t != null)
    	   altTitle = t;
       
       if(altTitle != null && !"".equals(altTitle.trim()))
       {
          // The callback and the title bar get the same text; getTitleBar throws if the layout has
          // no bar.
          callback.setTitleText(altTitle);
          this.getTitleBar().setTitle(altTitle);
       }
    }

    public void trackAction(String link, StructureCallback callback)
    {
		// The StructureCallback parameter hides the ContentCallback field and is what goes to
		// fetchStructure; the handler name needs intent extras or handlerNameOf throws.
		SetupManager.getInstance().fetchStructure(link, this.getHandlerName(), callback);
    }

    public void setTitleBarVisible(boolean visible)
    {
       // GONE rather than INVISIBLE, so the hidden bar releases its layout space.
       if(visible)
          this.getTitleBar().setVisibility(View.VISIBLE);
       else
          this.getTitleBar().setVisibility(View.GONE);
    }

    public void showContent()
    {
        showPage(1);
    }

    public void setBackground(int resource)
    {
        // container is null until setupLayout; earlier background calls are ignored.
        if (container != null)
        {
            container.setBackgroundResource(resource);
        }
    }

    public void showError()
    {
        showPage(2);
    }

    public void setBackgroundColor(int color)
    {
        if (container != null)
        {
            container.setBackgroundColor(color);
        }
    }

    public int getCurrentPage()
    {
        // Reports the last requested page, not a value read back from the animator.
        return this.currentPage;
    }

    //If the current app is a sub app, and the intent asks for it,
    //show the sub app button.
    public void showSubAppButton()
    {
        AppInstance instance = AppInstance.getCurrentInstance();
        // No current instance counts as not a sub app.
        boolean isSub = instance == null ? false : instance.isSubApp();
        // Defaults to false when absent, so the button shows only when the app is a sub app and
        // the intent asks for it.
        boolean shouldShow =
                this.activity.getIntent().getBooleanExtra("showSubAppButton", false);
        if(isSub && shouldShow)
        {
            View.OnClickListener listener = this.subAppButtonListener();
            // getTitleBar throws here if the layout has no title bar.
            this.getTitleBar().showButtonWithListener(R.id.titlebar_sub_app_button, listener);
        }
    }

    public void showNowPlayingButton()
    {
        // Shown unconditionally, unlike the sub-app button; a fresh listener is built on every
        // call.
        View.OnClickListener listener = this.nowPlayingListener();
        this.getTitleBar().showButtonWithListener(R.id.titlebar_now_playing_button, listener);
    }

    public TitleBar getTitleBar()
    {
        TitleBar t = ((TitleBar) activity.findViewById(titleBarId));
        // Fails loudly when the layout lacks a title bar; hideTitleBarIfSubtab does its own lookup
        // to tolerate that case.
        if (t == null)
            throw new RuntimeException("Attempt to access the TitleBar, which is null");
        return t;
    }

    public void hideTitleBarIfSubtab()
    {
        if (isSubtab())
        {
            TitleBar t = ((TitleBar) activity.findViewById(titleBarId));
            if (t != null)
                t.setVisibility(View.GONE);
        }
    }

    public boolean isSubtab()
    {
        // Missing extras count as not a subtab.
        return activity.getIntent().getExtras() != null && activity.getIntent().getExtras()
                .getBoolean("subtab", false);
    }

    public String getHandlerName()
    {
        // Throws if the activity's intent carries no extras.
        return ActivityHelper.handlerNameOf(this.activity.getIntent());
    }

    public ImageLoader getAppComponent()
    {
        // Depends on the application context being a TheChurchApp; any other type makes the cast
        // throw.
        return ((TheChurchApp) activity.getApplicationContext()).getImageLoader();
    }

    public void resetApp()
    {
        // A static call that does not depend on this helper's activity.
        TheChurchApp.resetSessionTimer();
    }

    public void restartActivity()
    {
        // Tracks the session for this activity, then shows the now-playing button again, which
        // needs a title bar in the layout.
        TheChurchApp.trackSession(this.activity);
        this.showNowPlayingButton();
    }
    //endregion

}
