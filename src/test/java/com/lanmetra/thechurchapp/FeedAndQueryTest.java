/*
 * Checks FeedParser on RSS and Atom input, FeedItem sorting and HTML, the date labels and blank
 * fields RssItemAdapter shows, and how SqlQueryTask reports an error. The RSS input is filled into
 * the RSS template with pubDate values relative to the current time, so the Today, Yesterday and
 * month-day labels hold whenever the tests run.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.QueryListener;
import com.lanmetra.util.SqlQueryTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(HostRunner.class)
public class FeedAndQueryTest {
	/**
	 * Three items: A has a link and a creator, B a link but no creator, C neither; each %s takes
	 * one pubDate.
	 */
	static final String RSS = "<rss xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel>"
			+ "<item><title>A</title><link>http://x.example/a</link><dc:creator>Anna</dc:creator><pubDate>%s</pubDate></item>"
			+ "<item><title>B</title><link>http://x.example/b</link><pubDate>%s</pubDate></item>"
			+ "<item><title>C</title><pubDate>%s</pubDate></item></channel></rss>";

	static String hoursAgo(int hours) {
		// Formats the time the given number of hours ago in the RFC 822 form RSS uses, with
		// Locale.US so that day and month names are English.
		return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date(System.currentTimeMillis() - hours * 3600000L));
	}

	@Test
	public void rssItemsKeepOnlyTheirOwnFields() {
		List items = new FeedParser().parse(String.format(RSS, hoursAgo(1), hoursAgo(30), hoursAgo(24 * 40)));
		assertEquals(3, items.size());
		assertEquals("Anna", ((FeedItem) items.get(0)).getAuthor());
		// A missing creator reads as an empty string, while a missing link reads as null.
		assertEquals("", ((FeedItem) items.get(1)).getAuthor());
		assertNull(((FeedItem) items.get(2)).getLink());
	}

	@Test
	public void atomTakesTheAlternateHrefAndTheAuthorName() {
		List items = new FeedParser().parse("<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>A</title>"
				+ "<link rel=\"alternate\" href=\"http://x.example/a\"/><author><name>Office</name></author></entry></feed>");
		FeedItem item = (FeedItem) items.get(0);
		assertEquals("http://x.example/a", item.getLink().toString());
		assertEquals("Office", item.getAuthor());
		// Atom's own date forms
		items = new FeedParser().parse("<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>A</title><published>2026-01-01T10:00:00Z</published></entry>"
				+ "<entry><title>B</title><published>2026-01-01T10:00:00+01:00</published></entry></feed>");
		// The Z time and the +01:00 time differ by 3,600,000 ms: the same clock reading an hour
		// ahead of UTC is one hour earlier as an instant.
		assertEquals(1767261600000L, ((FeedItem) items.get(0)).getPubDate().getTime());
		assertEquals(1767258000000L, ((FeedItem) items.get(1)).getPubDate().getTime());
	}

	@Test
	public void anItemWithoutDateOrTextSortsLastAndShowsBlank() {
		// B gets an unparsable date; after sorting, C (1 hour old) comes first and the undated B
		// last, so newer items sort first and undated items go to the end.
		List items = new FeedParser().parse(String.format(RSS, hoursAgo(30), "no date", hoursAgo(1)));
		java.util.Collections.sort(items);
		assertEquals("C", ((FeedItem) items.get(0)).getTitle());
		assertEquals("B", ((FeedItem) items.get(2)).getTitle());
		String html = ((FeedItem) items.get(2)).toRssHtml();
		assertTrue(html, html.contains("<div class=\"tcaPostDate\"></div>"));
		// a row that showed a date shows none for an item without one
		RssItemAdapter adapter = new RssItemAdapter(RuntimeEnvironment.getApplication(), R.layout.rss_row, items);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// Row 0 is built first and then reused for item 2, so the adapter must clear the date that
		// the earlier item left in it.
		android.view.View row = adapter.getView(0, null, parent);
		row = adapter.getView(2, row, parent);
		assertEquals("", ((TextView) row.findViewById(R.id.item_date)).getText().toString());
	}

	@Test
	public void datesReadTodayYesterdayOrTheDay() {
		List items = new FeedParser().parse(String.format(RSS, hoursAgo(1), hoursAgo(30), hoursAgo(24 * 40)));
		RssItemAdapter adapter = new RssItemAdapter(RuntimeEnvironment.getApplication(), R.layout.rss_row, items);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		String[] labels = new String[3];
		for (int i = 0; i < 3; i++)
			labels[i] = ((TextView) adapter.getView(i, null, parent).findViewById(R.id.item_date)).getText().toString();
		assertEquals("Today", labels[0]);
		assertEquals("Yesterday", labels[1]);
		// Items older than yesterday show month and day, formatted in the default locale.
		assertEquals(new SimpleDateFormat("MMMM d").format(new Date(System.currentTimeMillis() - 24 * 40 * 3600000L)), labels[2]);
	}

	@Test
	public void aFailedQueryIsReportedOnTheMainThread() throws Exception {
		final String[] error = new String[1];
		final Thread[] thread = new Thread[1];
		new SqlQueryTask(new QueryListener() {
			public void onError(String message, int errorCode) {
				error[0] = errorCode + " " + message;
				thread[0] = Thread.currentThread();
			}

			public void onResult(List results) {
			}
		}, RuntimeEnvironment.getApplication().getDatabasePath("none.db").getPath()).execute("select * from nothing");
		// The query runs off the main thread, so the loop sleeps and drains the main looper up to
		// 100 times, about 2 s, until the error is posted back.
		for (int i = 0; i < 100 && error[0] == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The error code 1 comes before the message, and the thread check proves onError ran on
		// the main looper's thread.
		assertTrue(error[0], error[0].startsWith("1 "));
		assertEquals(Looper.getMainLooper().getThread(), thread[0]);
	}
}
