/*
 * Drives the web-based screens: feeds, the in-app browser and its links, sPub database queries,
 * the PDF viewer and outside links. Each test opens a home row, then checks the top activity, the
 * last URL loaded into a web view, or the intents in app.leftApp, which are kept in the order they
 * left the app.
 */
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

	/**
	 * Reads the last URL that the shadowed web view was asked to load.
	 */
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
		// The item is loaded as a data URL. The base64 payload after the first comma is decoded
		// with flag 0, which is Base64.DEFAULT.
		String html = new String(android.util.Base64.decode(page(R.id.browser_webview).substring(page(R.id.browser_webview).indexOf(",") + 1), 0));
		assertTrue(html, html.contains("Pastor Anna") && html.contains("<b>Christmas</b>"));
	}

	@Test
	public void aLanmetraLinkOpensItsHandler() throws Exception {
		open("Church Website");
		// Tapping the page's "blog" link opens the RSS list inside the app, with the feed address
		// as its data, instead of following the link in the browser.
		app.tapText("blog");
		app.settle(1000);
		assertEquals(RssListActivity.class, app.top().getClass());
		assertEquals("https://api.churchapp.example/content/blog.rss", app.top().getIntent().getDataString());
	}

	@Test
	public void phoneEmailVideoAndInternalLinksReachTheirHandlers() throws Exception {
		open("Church Website");
		for (String link : new String[] { "Call the office", "write to it", "see it on video" }) {
			app.tapText(link);
			app.settle(500);
		}
		// The three taps leave the app in order, so index 0 is the phone call, 1 is the email
		// chooser and 2 is the video.
		assertEquals("tel:5550100", app.leftApp.get(0).getDataString());
		Intent email = app.leftApp.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("office@grace.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("vnd.youtube:grace", app.leftApp.get(2).getDataString());
		// a media file named by an internal-browser link opens in this browser
		app.tapText("Watch the service");
		app.settle(500);
		// The count stays at 3, which shows that the internal video link stayed in the app and was
		// loaded in the web view instead.
		assertEquals(3, app.leftApp.size());
		assertEquals("http://media.example/video/live.mp4", page(R.id.browser_webview));
	}

	@Test
	public void anSPubQueryHandsTheDatabaseRowsToThePage() throws Exception {
		open("Sermon Library");
		app.tapText("Show sermons");
		app.settle(1000);
		String script = page(R.id.browser_webview);
		// The page receives a javascript: URL that calls the success callback with a JSON object
		// holding the query and its rows.
		assertTrue(script, script.startsWith("javascript:showRows({\"query\":\"select id,"));
		assertTrue(script, script.contains("\"title\":'Grace Upon Grace'") && script.contains("\"speaker\":'Pastor Anna'"));
		// two queries in a row each answer their own callback, and quotes in a query stay whole
		sPubActivity library = (sPubActivity) app.top();
		// Both queries are sent straight away without waiting. In the second one, %22 decodes to a
		// double quote and %3D to an equals sign.
		library.onSuccess("sPub://sqliteQuery?query=select%20count(*)%20as%20n%20from%20sermons&success=showCount&failure=showError");
		library.onSuccess("sPub://sqliteQuery?query=select%20quote(title)%20as%20title%20from%20sermons%20where%20speaker%20%3D%20%22Pastor%20Anna%22&success=showRows&failure=showError");
		// Polls up to 100 times at 20 ms each, about 2 seconds, running one main-looper task per
		// pass until the first query's callback has been loaded.
		for (int i = 0; i < 100 && !page(R.id.browser_webview).startsWith("javascript:showCount"); i++) {
			Thread.sleep(20);
			shadowOf(android.os.Looper.getMainLooper()).runOneTask();
		}
		assertTrue(page(R.id.browser_webview), page(R.id.browser_webview).startsWith("javascript:showCount({\"query\":\"select count(*) as n from sermons\""));
		app.settle(1000);
		// The double quotes inside the query appear as \" inside the JSON string, so the query
		// reaches the page whole.
		assertTrue(page(R.id.browser_webview), page(R.id.browser_webview).startsWith(
				"javascript:showRows({\"query\":\"select quote(title) as title from sermons where speaker = \\\"Pastor Anna\\\"\""));
	}

	@Test
	public void thePdfIsSavedAndOpenHandsItToAViewer() throws Exception {
		open("Church Guide");
		app.tapText("Open PDF");
		app.settle(500);
		Intent view = app.leftApp.get(0);
		assertEquals("application/pdf", view.getType());
		// The file that the viewer intent points to must exist and start with the PDF signature
		// "%PDF".
		assertTrue(new String(java.nio.file.Files.readAllBytes(new File(view.getData().getPath()).toPath())).startsWith("%PDF"));
	}

	@Test
	public void anOutsideLinkLeavesTheApp() throws Exception {
		open("Give Online");
		// Opening this row leaves the app at once with a VIEW intent for the outside address.
		assertEquals(Intent.ACTION_VIEW, app.leftApp.get(0).getAction());
		assertEquals("https://give.grace.example/", app.leftApp.get(0).getDataString());
	}
}
