/*
 * Tab screen whose tabs come from a structure file. initialize reads the data URI and asks
 * SetupManager for the structure under the handler alias. onSuccess parses the returned XML into
 * tabs and builds the tab host. A load error opens FailureActivity and closes this screen.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.thechurchapp.setup.StructureCallback;

/******************************************************
 * Displays sub tabs from a structure file.
 *
 */
public class StructureFileSubtabsActivity extends
		TabbedBaseActivity implements StructureCallback
{
	private String structureUri;

	private void applyWindowFormat()
	{
		Intent intent = getIntent();
		if (intent.getData() != null)
		{
			// Without a data URI, nothing is fetched.
			structureUri = intent.getData().toString();
			createSubAppListener();
		}

		if (tabs == null)
		{
			Log.e("StructureFileSubtabsActivity",
					"There were no subtabs defined in the XML!");
		}
	}

	private void restoreSelectedTab()
	{
		selectTab(MainActivity.selectedTab);
	}
	
	private void createSubAppListener()
	{
		String alias = ActivityHelper.handlerNameOf(getIntent());
		SetupManager.getInstance().fetchStructure(structureUri, alias, this);
	}

	@Override
	protected void initialize()
	{
		super.initialize();
		applyWindowFormat();
		restoreSelectedTab();
	}

	@Override
	public void onError(Exception ex)
	{
		Log.e("StructureFileSubtabsActivity", "Structure Load Error: " + ex.toString());
		startActivity(new Intent(this, FailureActivity.class));
		finish();
	}

	@Override
	public void onSuccess(String resultXml)
	{
		SubtabsParser p = new SubtabsParser();
		
		// Parser time is measured in milliseconds and is only logged.
		long start = System.currentTimeMillis();
		tabs = p.parseSubtabs(resultXml);
		long duration = System.currentTimeMillis() - start;
		Log.i("StructureFileSubtabsActivity", "Parser duration=" + duration);

		// The tab host is set up only after tabs holds the parsed list, and addTabs comes after
		// it.
		initTabHost();
		addTabs();		
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
