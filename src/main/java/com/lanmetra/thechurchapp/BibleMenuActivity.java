/*
 * Builds a two-tab screen of bible menus from the reference passed in the launching intent.
 * onCreate hides the title bar and parses the "bibleUrl" extra into bibleSettings. It then fills
 * the inherited tabs list before the tab host is set up. The order matters because both tab URLs
 * and every tab's extra are derived from bibleSettings.
 */
package com.lanmetra.thechurchapp;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class BibleMenuActivity extends TabbedBaseActivity {

	/**
	 * The %d placeholder requires organizationId to be an integral value, or String.format throws.
	 */
	private static String translationsUrlFormat = "http://api-dev.example/bible/translations/all/%d.json";
	private static String booksUrlFormat = "http://api-dev.example/bible/books/%s/%s.json";
	private BibleReference bibleSettings;

	/**
	 * Every tab opens as a subtab and carries the current reference string as its "bibleUrl"
	 * extra, so the screen it opens receives the same reference this screen was given.
	 */
	private ScreenConfig createMenuItem(String title, String type, String uri) {
		ScreenConfig item = new ScreenConfig(false);

		item.setPrimaryTitle(title);
		item.getPrimaryHandler().resolveType(type);
		item.getPrimaryHandler().setSubtab(true);
		item.getPrimaryHandler().setDataUriFromString(uri);
		item.getPrimaryHandler().addExtra("bibleUrl", bibleSettings.toString());

		return item;
	}

	private void applyWindowFormat() {

		TitleBar titleBar = getTitleBar();
		titleBar.setVisibility(View.GONE);
	}

	private void addPlaceholderTab() {
		// Extract the passed default bible string
		String bibleUrl = getIntent().getStringExtra("bibleUrl");
		bibleSettings = new BibleReference();
		bibleSettings.updateFromString(bibleUrl);
	}

	private void createSubAppListener() {

		// With language "en" and version "v1", the path ends in "/books/en/v1.json".
		String booksUrl = String.format(booksUrlFormat, bibleSettings.language, bibleSettings.version);
		String translationsUrl = String.format(translationsUrlFormat, bibleSettings.organizationId);
		tabs = new ArrayList<ScreenConfig>();
		tabs.add(createMenuItem("Books", "bible books", booksUrl));
		tabs.add(createMenuItem("Translations", "bible translations", translationsUrl));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(0, 0);
		applyWindowFormat();
		addPlaceholderTab();
		createSubAppListener();
		initTabHost();
		addTabs();
	}
}
