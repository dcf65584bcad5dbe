/*
 * Base for Bible menu screens that download a list, show it through a subclass adapter and return
 * the chosen reference. initialize reads the current BibleReference from the bibleUrl extra, then
 * fetches the intent's data URL with ContentLoader; BookListTaskCallback passes the reply to
 * onBooksLoaded, which parses it with the supplied parser.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.http.ContentLoader;

import java.util.List;

public abstract class BibleMenuItemActivity extends ListBaseActivity  {
	protected static String tag = "BibleMenuItemActivity";
	private static int layoutId = R.layout.bible_menu_item;

	private ItemListParser parser;
	protected BibleReference bible;
	protected List items;
	private int itemType;
	private BibleMenuItemAdapter adapter;
	
	private void onSuccess(String bibleString) {
		bible = new BibleReference();
		// The extra holds BibleReference.toString output, which updateFromString reads back field
		// by field.
		bible.updateFromString(bibleString);
		Log.d("BibleMenuItemActivity", "Bible: " + bible.toString());
	}
	
	private void createCallback() {
		final Intent i = getIntent();
		// The intent must carry data; without it getData() is null and this throws.
		final String url = i.getData().toString();
		onSuccess(i.getStringExtra("bibleUrl"));
		loadBookList(url);
	}
	
	private void loadBookList(String url) {
		Log.d("BibleMenuItemActivity", "Loading book list: " + url);
		new ContentLoader(new BookListTaskCallback(this, this)).execute(url);
	}

	final void onBooksLoadFailed() {
		resetLoading();
	}
	
	final void onBooksLoaded(String xml) {
		items = parser.parse(xml);
		// Null or empty parse output is handled like a failed load, and no adapter is set.
		if ((items == null) || (items.size() == 0)) {
			resetLoading();
		} else {
			Log.d("BibleMenuItemActivity", Integer.toString(items.size()) + " items loaded");
			stopLoading();
			onPrepare();
			adapter = createAdapter(this, itemType, items, bible);
			setListAdapter(adapter);
		}
	}
	
	
	public void initialize(Bundle savedInstanceState, ItemListParser parser, int itemType) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        this.itemType = itemType;
        setContentView(layoutId);
        // The parser is set before createCallback starts the download whose reply onBooksLoaded
        // parses with it.
        this.parser = parser;

        createCallback();
	}
	
	
	protected abstract BibleMenuItemAdapter createAdapter(Context context, int textViewResourceId, List<BibleItem> rows, BibleReference bible);
	
	protected void finishWithResult() {
		Intent resultIntent = new Intent();
		// The reference travels back as its toString text wrapped in the result intent's data URI.
		resultIntent.setData(Uri.parse(bible.toString()));
		if (getParent() == null) {
			setResult(Activity.RESULT_OK, resultIntent);
		} else {
			getParent().setResult(Activity.RESULT_OK, resultIntent);
		}
		finish();

	}
	
}
