/*
 * List screen for a table structure. onCreate picks the layout and background through
 * createCallback, requires a data URI, and asks the helper to track that URL with this activity as
 * the callback. onSuccess parses the returned XML into a TableData and binds its rows, while any
 * failure is logged and the loading state is reset. Subclasses adjust the screen through
 * createCallback, getTableStyle, onPrepare and toPosition. A row tap opens the row's override item
 * if it has one, and otherwise its normal item.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.StructureCallback;

public class TableActivity extends ListBaseActivity implements StructureCallback
{
  /**
   * Parsed table, null until onSuccess; both the adapter and row clicks index its rows list.
   */
  protected TableData structure;
  protected int layoutResId;
  protected int rowLayoutResId;
  protected int backgroundColorResId;
  @Override
  protected void onPrepare(){} // Hook for subclasses, called before the adapter is bound
  
	private void loadData(String dataUrl)
	{
		this.getHelper().trackAction(dataUrl, this);
	}
	
  private void populateTable()
	{
		showMessage(structure.title);
		onPrepare();
		bindAdapter();
		stopLoading();
	}
  
	private void checkIntentData()
	{
		Intent intent = getIntent();
		if (intent.getData() == null)
		{
			throw new RuntimeException("TableActivity received no data.");
		}
	}
	
	/**
	 * Maps a list position to an index in structure.rows; it is the identity here, for subclasses
	 * to override.
	 */
	protected int toPosition(int position)
	{
		return position;
	}
	
	@Override
	public void onError(Exception ex)
	{
		ex.printStackTrace();
		Log.e("TableActivity", "Structure Load Error: " + ex.toString());
		resetLoading();
	}

	@Override
	public void onSuccess(String structureXml)
	{
	  TableParser p = new TableParser();
		
		try 
		{
			structure = p.parseTable(structureXml);
			populateTable();
		} 
		catch(Exception ex)
		{
			// Parser and binding exceptions alike end in onError, so the screen resets its loading
			// state instead of crashing.
			onError(ex);
		}
	}

	/**
	 * Called from onCreate to configure the layout
	 * and background resources.
	 * 
	 */
	protected void createCallback()
	{
		// Subclasses override this to use other layouts; it runs before setContentView, which
		// needs layoutResId.
		layoutResId = R.layout.table_plain;
		rowLayoutResId = R.layout.table_row_plain;
		backgroundColorResId = R.color.plain_background;
	}

	protected TableStyle getTableStyle()
	{
		return TableStyle.TABLE_STYLE_PLAIN;
	}

	protected void bindAdapter()
  {
    TableRowAdapter adapter = new TableRowAdapter(this, rowLayoutResId, structure.rows);
    adapter.setStyle(getTableStyle().getCode());
    setListAdapter(adapter);
  }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		createCallback();

		setContentView(layoutResId);

		getWindow().setBackgroundDrawableResource(backgroundColorResId);
		
		// Runs before the URL is read, so a missing URI fails with a clear message rather than a
		// NullPointerException.
		checkIntentData();
		String url = getIntent().getData().toString();
		Log.i("TableActivity", url);
		loadData(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		if (isCompleted() == false)
			StructureManager.buildMenu(menu);

		return true;
	}

	@Override
  public void onDestroy()
  {
      super.onDestroy();
      getImageLoader().clearQueue();
      // Analytics are flushed only when the activity is really finishing, not when it is destroyed
      // for a configuration change.
      if (isFinishing())
          TheChurchApp.flushAnalytics();
  }
  
	@Override
	protected void onListItemClick(ListView listView, View selectedItemView,
			int position, long id)
	{
		super.onListItemClick(listView, selectedItemView, position, id);
		
		position = toPosition(position);

		TableRow tr = (TableRow)structure.rows.get(position);		
		TableRow tableRow = (TableRow)structure.rows.get(position);

		NavigationRequest structureItem = (tr.overrideItem != null) ? tr.overrideItem : tr.item;
		String title = tableRow.getTitle();
		String triggerId = "TableActivity";

		NavigationRequest.openHandlerWithTitle(triggerId, structureItem, title, this);
	}
	
  @Override
  public void onLowMemory()
	{
	  getImageLoader().clearCache();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		super.onMenuItemSelected(featureId, item);
		StructureManager.onMenuItemSelected(item, this);
		return true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Style 2 reloads the table data each time the screen resumes.
		if (getStyle() == 2)
		{
			String url = getIntent().getData().toString();
			Log.i("TableActivity", url);
			loadData(url);
		}
	}
}
