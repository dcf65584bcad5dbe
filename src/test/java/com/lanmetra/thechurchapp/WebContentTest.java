package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lanmetra.thechurchapp.generic.R;

import org.junit.Test;

import java.io.File;

public class WebContentTest extends AppTest {
	void open(String row) throws Exception {
		app.launch(1000);
		app.tapText(row);
		app.settle(1000);
	}

	String page(int webViewId) {
		return shadowOf((WebView) app.top().findViewById(webViewId)).getLastLoadedUrl();
	}

	@Test
	public void feedItemsAreListedAndATapShowsTheItemInTheBrowser() throws Exception {
		open("Blog");
		assertTrue(app.shows("Food Drive Thanks") && app.shows("Thank you for the 400 meals given this month."));
		app.tapText("Advent Begins");
		app.settle(1000);
		assertEquals(BrowserActivity.class, app.top().getClass());
		assertTrue(app.shows("Advent Begins"));
		String html = new String(android.util.Base64.decode(page(R.id.browser_webview).substring(page(R.id.browser_webview).indexOf(",") + 1), 0));
		assertTrue(html, html.contains("Pastor Anna") && html.contains("<b>Christmas</b>"));
	}

	@Test
	public void aLanmetraLinkOpensItsHandler() throws Exception {
		open("Church Website");
		app.tapText("blog");
		app.settle(1000);
		assertEquals(RssListActivity.class, app.top().getClass());
		assertEquals("https://api.churchapp.example/content/blog.rss", app.top().getIntent().getDataString());
	}

	@Test
	public void anSPubQueryHandsTheDatabaseRowsToThePage() throws Exception {
		open("Sermon Library");
		app.tapText("Show sermons");
		app.settle(1000);
		String script = page(R.id.browser_webview);
		assertTrue(script, script.startsWith("javascript:showRows({\"query\":\"select id,"));
		assertTrue(script, script.contains("\"title\":'Grace Upon Grace'") && script.contains("\"speaker\":'Pastor Anna'"));
	}

	@Test
	public void thePdfIsSavedAndOpenHandsItToAViewer() throws Exception {
		open("Church Guide");
		app.tapText("Open PDF");
		app.settle(500);
		Intent view = app.leftApp.get(0);
		assertEquals("application/pdf", view.getType());
		assertTrue(new String(java.nio.file.Files.readAllBytes(new File(view.getData().getPath()).toPath())).startsWith("%PDF"));
	}

	@Test
	public void anOutsideLinkLeavesTheApp() throws Exception {
		open("Give Online");
		assertEquals(Intent.ACTION_VIEW, app.leftApp.get(0).getAction());
		assertEquals("https://give.grace.example/", app.leftApp.get(0).getDataString());
	}
}
