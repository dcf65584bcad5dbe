/*
 * Builds the root tab screen from a structure file. onCreate reads the "structure" extra, sets the
 * main layout with one EmptyActivity tab as a placeholder, and asks SetupManager to fetch the
 * structure with this activity as callback. onSuccess parses the text into a new StructureManager
 * singleton, then resets the content view and builds up to five tabs from its configs. A parse
 * error or a failed fetch starts FailureActivity and finishes this one.
 */
package com.lanmetra.thechurchapp;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.AppInstance;
import com.lanmetra.util.AppUtil;

import java.util.List;

public class MainActivity extends TabActivity implements StructureCallback
{
	private String structureName;
	
    /**
     * showStateLayout picks the layout from this value: 3 is failure, 1 is offline, and any other
     * value is the main layout. onCreate builds the normal layout only for 0.
     */
    private int state = 0;
    private TabHost tabHost;
    private List<ScreenConfig> tabs;

    /**
     * Because it is static, the last remembered tab tag is shared by all instances; the tags are
     * the tab titles set in loadTabs.
     */
    public static String selectedTab;
    
    private Intent createTabIntent(ScreenConfig tab) throws ParserException
    {
		Intent intent = tab.getActiveHandler().createIntentWithTitle(this, tab.getTitle());
		intent.putExtra("showSubAppButton", true);
		return intent;
    }
    
	private void initMainLayout()
    {    	
        this.setContentView(R.layout.main);                
        this.setupTabHost();
        
        this.addTab(EmptyActivity.class);
                
        fetchSetup();
    }
    
    private void addTab(Class cls)
    {
    	// The placeholder indicator is drawn from a blank ScreenConfig.
    	TabHost.TabSpec spec = tabHost.newTabSpec("");
        spec.setIndicator(new TabIndicatorView(this, new ScreenConfig(false)));
        spec.setContent(new Intent(this, cls));
        tabHost.addTab(spec);
    }
    
    private void fetchSetup()
    {
    	SetupManager.getInstance().fetchStructure(structureName, "setup", this);
    }
    
    private void showStateLayout()
    {
    	switch (state)
    	{
	    	case 3 : this.setContentView(R.layout.failure); break;
	    	case 1 : this.setContentView(R.layout.offline); break;
	    	default : this.setContentView(R.layout.main); break;
    	}
    	
    	loadTabs();
    }
    
    private void setupTabHost()
    {
    	tabHost = this.getTabHost();
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }  
    
    private void loadTabs()
    {    	
    	// setContentView replaced the layout, so the tab host and its change listener are fetched
    	// again here.
    	setupTabHost();    	
    	tabs = StructureManager.getInstance().getTabs();
    
        if (tabs == null)
        {
        	// With no tab list, a message tab is shown and TheChurchApp schedules a delayed action
        	// on this activity.
        	this.addTab(MessageActivity.class);
        	TheChurchApp.postDelayedAction(this);
        }
        else
        {
        	if (tabs.size() > 5)
	            tabs = tabs.subList(0, 5); // We don't support more than 5 tabs
	        
	        for (ScreenConfig tab : tabs)
	        {
	        	// A ParserException drops only that one tab; the others are still added.
	        	try
	        	{
	        		TabHost.TabSpec spec = tabHost.newTabSpec(tab.getTitle());
					spec.setIndicator(new TabIndicatorView(this, tab));		
					spec.setContent(createTabIntent(tab));
					tabHost.addTab(spec);		
	        	}
	        	catch (ParserException ex)
	        	{
	        		ex.printStackTrace();
	        		Log.e("MainActivity", ex.toString());
	        	}
	        }        
	        
	        setDefaultTab(0);
	        tabHost.setBackgroundColor(Color.WHITE); // reset background to white
        }
    }

    final void rememberCurrentTab()
    {
    	Log.i("MainActivity", "tab " + tabHost.getCurrentTabTag());
    	selectedTab = tabHost.getCurrentTabTag();
    }    
    
    private void prepareStartup()
    {
    	
    }
    
    private void showDebugMode()
    {
    	AppUtil.showMessage("Debug mode is ON");
    }
    
    private void finishStartup()
    {    	
    	
    }
    
    @Override
    public void onError(Exception ex)
	{
		Log.e("MainActivity", "Structure Load Error: " + ex.toString());
		Intent intent = new Intent(this, FailureActivity.class);
        startActivity(intent);
        finish();
	}
    
    @Override
	public void onSuccess(String text)
	{
		StructureManager manager = new StructureManager();
		// The new manager becomes the singleton before the error check, so it stays installed even
		// when hasError sends control to onError.
		manager.parse(text);		
		StructureManager.setInstance(manager);
    	
		if (StructureManager.getInstance().hasError())
		{
			onError(new Exception("Structure did fail to load"));
			return;
		}
		
		this.showStateLayout();
		// The activity is registered with the app instance only after its tabs exist.
		AppInstance.getCurrentInstance().setTabActivity(this);		
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {    	    
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(0, 0);
        prepareStartup();
        finishStartup();
                                       
    	if (this.getIntent().getExtras() != null)
        {            	
        	structureName = this.getIntent().getExtras().getString("structure");
        }
    	
        if (state == 0)
        	this.initMainLayout();
        else
        	this.showStateLayout();
    }   
        
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// Analytics are flushed only when the activity is truly ending, not when it is recreated
		// for a configuration change.
		if (isFinishing())
		{
			TheChurchApp.flushAnalytics();
		}
	}
   		
	@Override
	public void onNewIntent(Intent newIntent)
	{
		AppUtil.showMessage("New Intent");
	}
	
	@Override	
	public void onPause()
	{
		super.onPause();
		
		TheChurchApp.resetSessionTimer();
	}
	
	@Override
	public void onResume()
	{
		// The tab widget is made visible before the base resume runs.
		AppInstance.getCurrentInstance().setTabWidgetVisibility(View.VISIBLE);
				
		super.onResume();						
		TheChurchApp.trackSession(this);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// On first launch a debug notice is shown once, then the launch is marked complete so
		// later starts skip it.
		if (TheChurchApp.isFirstLaunch())
		{
			showDebugMode();
			TheChurchApp.markLaunchComplete();
		}
	}	
}
