/*
 * Base for a screen that holds tabs under a title bar. onCreate calls initialize, which sets the
 * window pixel format, inflates layoutRes, clears the tab host, adds an empty placeholder tab and
 * shows the title-bar buttons. addTabs later turns the tabs list into at most four tabs, each with
 * a segment indicator and an intent from its active handler. A tab whose intent fails with
 * ParserException is logged and left out.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppInstance;

import java.util.List;
import java.util.ListIterator;

public abstract class TabbedBaseActivity extends TabActivity {
  protected List tabs;
  /**
   * setContentView reads this inside initialize, so a different layout must be assigned before
   * onCreate runs.
   */
  protected int layoutRes = R.layout.subtabs;
  /**
   * Looked up again on every getTitleBar call, so it must name a view inside layoutRes.
   */
  protected int titleBarRes = R.id.subtabs_title_bar;
  private TabHost tabHost;

  private void applyWindowFormat() {
    Window window = this.getWindow();
    window.setFormat(PixelFormat.RGBA_8888);
  }

  private void addPlaceholderTab() {
    // placeholder tab with an empty indicator
    Intent intent = new Intent(this, EmptyActivity.class);
    // initialize adds this right after clearAllTabs, so the placeholder takes the first slot of
    // the host.
    TabSpec tabSpec = tabHost.newTabSpec("");
    ScreenConfig tab = new ScreenConfig(false);
    tabSpec.setIndicator(new TabIndicatorView(this, tab));
    tabSpec.setContent(intent);
    tabHost.addTab(tabSpec);
  }

  private View.OnClickListener createSubAppListener() {
    Activity activity = this;
    return new FinishClickListener(this, activity);
  }

  private android.view.View.OnClickListener createNowPlayingListener() {
    return new TabNowPlayingClickListener(this, this);
  }

  private void setupSubAppButton() {
    AppInstance instance = AppInstance.getCurrentInstance();
    boolean isSubApp = instance.isSubApp();
    // A missing extra counts as false, so the button appears only for a sub-app whose launching
    // intent asks for it.
    boolean showSubAppButton = getIntent().getBooleanExtra("showSubAppButton", false);
    if(isSubApp && showSubAppButton) {
      android.view.View.OnClickListener listener = createSubAppListener();
      getTitleBar().showButtonWithListener(R.id.titlebar_sub_app_button, listener);
    }
  }

  private void setupNowPlayingButton() {
    android.view.View.OnClickListener listener = createNowPlayingListener();
    getTitleBar().showButtonWithListener(R.id.titlebar_now_playing_button, listener);
  }

  protected TabSpec createTabSpec(ScreenConfig tab, int position, int count) {
    TabSpec tabSpec = null;
    Intent intent;

    // Tag and label both come from the tab's title; when a ParserException occurs, null is
    // returned, and addTabs then skips the tab.
    try {
      tabSpec = tabHost.newTabSpec(tab.getTitle());
      tabSpec.setIndicator(new SubtabIndicator(this, tab.getTitle(), position, tabs.size()));
      intent = tab.getActiveHandler().createIntent(this);
      tabSpec.setContent(intent);
    } catch (ParserException exception) {
      Log.e("SubtabsActivity", exception.toString());
      tabSpec = null;
    }
    return tabSpec;
  }

  protected void initialize() {
    applyWindowFormat();
    setContentView(layoutRes);

    initTabHost();

    addPlaceholderTab();

    setupSubAppButton();
    setupNowPlayingButton();
  }

  protected void selectTab(String tag) {
    tabHost.setCurrentTabByTag(tag);
  }

  protected void initTabHost() {
    tabHost = getTabHost();
    tabHost.clearAllTabs();
  }

  protected void applyTitle(String title) {
    // can be overridden in Intent
    String title2 = getIntent().getStringExtra("altTitle");
    // The title extra wins whenever present, while altTitle only fills a null or blank argument.
    // Example: a blank argument with altTitle News and no title extra gives News; a title extra of
    // Events gives Events.
    if(title == null || "".equals(title.trim())) {
      title = title2;
    }
    title2 = getIntent().getStringExtra("title");
    if(title2 != null) {
      title = title2;
    }
    if(title != null && !"".equals(title.trim())) {
      super.setTitle(title);
      getTitleBar().setTitle(title);
    }
  }

  /**
   * count advances only for tabs that were actually added. The list is cut to four when it holds
   * more.
   */
  protected void addTabs() {
    int count = 0;
    TabSpec tabSpec;

    // subList returns a view backed by the original list rather than a new list.
    if(tabs.size() > 4) {
      // too many tabs; keep only the first four
      tabs = tabs.subList(0, 4);
    }
    // Each tab gets the number already added as its position and tabs.size() as its count; six
    // configs become four, giving first, middle, middle and last segments.
    for(ListIterator iter = tabs.listIterator(); iter.hasNext();) {
      tabSpec = createTabSpec((ScreenConfig)iter.next(), count, tabs.size());
      if(tabSpec != null) {
        tabHost.addTab(tabSpec);
        count++;
      }
    }
    setDefaultTab(0);
  }

  protected TitleBar getTitleBar() {
    // This works only after setContentView, so a call made before initialize throws.
    TitleBar titleBar = (TitleBar)findViewById(titleBarRes);
    if(titleBar == null) {
      throw new RuntimeException(
        "Attempt to access the TitleBar, which is null");
    }
    return titleBar;
  }

  public TabbedBaseActivity() {
  }

  public void onCreate(Bundle state) {
    super.onCreate(state);
    initialize();
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    StructureManager.buildMenu(menu);
    return true;
  }

  public void onDestroy() {
    super.onDestroy();
    // isFinishing is false when the system destroys the activity for a configuration change, so
    // analytics flush only on a real exit.
    if(isFinishing()) {
      TheChurchApp.flushAnalytics();
    }
  }

  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    super.onMenuItemSelected(featureId, item);
    StructureManager.onMenuItemSelected(item, this);
    return true;
  }

  public void onPause() {
    super.onPause();
  }

  public void onResume() {
    super.onResume();
  }
}
