/*
 * Loads an RSS feed from the intent's data URI, parses it with FeedParser and lists its items. The
 * fetch goes through getHelper().trackAction with this activity as the StructureCallback, so
 * onSuccess or onError completes the load. An empty feed, a failed fetch or a missing URI all end
 * in resetLoading. Tapping an item stores a read flag keyed by its link or title in a private
 * preferences file, then opens the item in the internal browser with its title and HTML content.
 */
package com.lanmetra.thechurchapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.AppUtil;

import java.util.List;

public class RssListActivity extends ListBaseActivity implements
		StructureCallback
{
	private RssItemAdapter adapter;

	/**
	 * Raw list of FeedItem objects filled by onSuccess; list positions index it directly.
	 */
	private List items;

	private void createCallback()
	{
		// An empty feed resets the loading view instead of building a list.
		if (items.size() == 0)
		{
			resetLoading();
		}
		else
		{
			stopLoading();
			onPrepare();
			adapter = new RssItemAdapter(this, R.layout.rss_row, items);
			this.setListAdapter(adapter);
		}
	}

	private void loadFeed(String uri)
	{
		uri = normalizeFeedUrl(uri);
		getHelper().trackAction(uri, this);
	}

	private String normalizeFeedUrl(String rssUrl)
	{
		return rssUrl.replace("feed://", "http://");
	}

	@Override
	public void onError(Exception error)
	{
		Log.e("RssListActivity", "Structure Load Error: " + error.toString());
		resetLoading();
	}

	@Override
	public void onSuccess(String xml)
	{
		FeedParser parser = new FeedParser();
		items = parser.parse(xml);
		createCallback();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.rss);

		showMessage(null);

		Intent intent = getIntent();
		if (intent.getData() == null)
		{
			resetLoading();
		}
		else
		{
			String uri = intent.getData().toString();
			Log.i("RssListActivity", uri);
			loadFeed(uri);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// The structure menu is built only while isCompleted is false.
		if (!isCompleted())
			StructureManager.buildMenu(menu);

		return true;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (isFinishing())
		{
			TheChurchApp.flushAnalytics();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);

		// Mark this feed item viewed.
		SharedPreferences feedHistory = getSharedPreferences(
				this.getString(R.string.rss_history), MODE_PRIVATE);
		SharedPreferences.Editor editor = feedHistory.edit();

		// The key is the item's link, or its title when there is no link; commit writes
		// synchronously before the list is redrawn.
		editor.putBoolean(((FeedItem) items.get(position)).getLinkOrTitle(),
				true);
		editor.commit();
		adapter.notifyDataSetChanged();

		// Start the activity to show it.
		FeedItem item = (FeedItem) items.get(position);
		NavigationRequest handler = new NavigationRequest(
				"internalBrowser", item.getLink());
		try
		{
			Intent intent = handler.createIntent(this);
			intent.putExtra("title", item.getTitle());
			intent.putExtra("content",
					item.toRssHtml());
			startActivity(intent);
		}
		catch (ParserException ex)
		{
			Log.e("RssListActivity", "Could not create intent for rss item");
			AppUtil.showToast(this, this.getString(R.string.error_generic));
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId,
			MenuItem item)
	{
		// Always returns true after passing the item to StructureManager.
		super.onMenuItemSelected(featureId, item);
		StructureManager.onMenuItemSelected(item, this);
		return true;
	}
}
