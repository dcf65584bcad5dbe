/*
 * Checks how NavigationRequest turns a handler name and a link into a content type and an Intent.
 * It covers which keywords pick which type, and which activity class, extras, data and flags the
 * intent carries. It also covers which requests open outside the app and which are refused with
 * ParserException. Runs under HostRunner, with the Robolectric application as the context.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(HostRunner.class)
public class NavigationRequestTest {
	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void typeIsTheFirstMatchOfTheCaseSensitiveKeywords() {
		// The cases pin which type each keyword string resolves to. "plain header" is
		// HeaderPlainTable, not PlainTable, and "Plain" with a capital P is Undefined.
		Object[][] cases = { { "subtabs plain", ContentType.SubTabs }, { "plain header", ContentType.HeaderPlainTable },
				{ "plain", ContentType.PlainTable }, { "grouped header", ContentType.HeaderGroupedTable },
				{ "grouped featured", ContentType.FeaturedGroupedTable }, { "grouped", ContentType.GroupedTable },
				{ "eventDetail", ContentType.EventDetail }, { "detail", ContentType.MediaDetail }, { "audio 3", ContentType.PlayAudio },
				{ "bible books", ContentType.BibleBooks }, { "bible translations", ContentType.BibleTranslations },
				{ "churchDetail", ContentType.AppDetail }, { "atom", ContentType.RSSList }, { "Plain", ContentType.Undefined } };
		for (Object[] c : cases) {
			NavigationRequest request = new NavigationRequest();
			request.resolveType((String) c[0]);
			// The keyword string is the assertion message, so a failure names the case.
			assertEquals((String) c[0], c[1], request.getType());
		}
		// The type can also come from the link: an internalBrowser request for a .pdf address
		// resolves to PDF.
		NavigationRequest pdf = new NavigationRequest("internalBrowser", "https://x.example/guide.pdf");
		assertEquals(ContentType.PDF, pdf.getType());
	}

	@Test
	public void intentCarriesTheHandlerAndItsLink() throws Exception {
		Intent intent = new NavigationRequest("grouped featured", "https://x.example/t.xml").createIntentWithTitle(context, "News");
		assertEquals(FeaturedGroupedTableActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("FeaturedGroupedTable", intent.getStringExtra("handler"));
		assertEquals("grouped featured", intent.getStringExtra("handlerName"));
		// The modifier is the second keyword of the handler name, here featured from "grouped
		// featured".
		assertEquals("featured", intent.getStringExtra("modifier"));
		assertEquals("News", intent.getStringExtra("title"));
		// The link travels as the intent's data, not as an extra.
		assertEquals("https://x.example/t.xml", intent.getDataString());

		Intent pdf = new NavigationRequest("pdf", "https://x.example/a.pdf").createIntent(context);
		assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
		// The flags must equal NO_HISTORY exactly, so no other flag may be set.
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, pdf.getFlags());
	}

	@Test
	public void outsideLinksLeaveTheAppAndRefusedTypesThrow() throws Exception {
		Intent browser = new NavigationRequest("externalBrowser", "www.grace.example").createIntent(context);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.grace.example", browser.getDataString());
		Intent video = new NavigationRequest("video", "https://x.example/v.mp4").createIntent(context);
		assertEquals("video/*", video.getType());
		// Each of these types must make createIntent throw ParserException; fail runs only when no
		// exception comes.
		for (String type : new String[] { "email", "call", "nohandler", "unknown" }) {
			try {
				new NavigationRequest(type, "https://x.example/").createIntent(context);
				fail(type);
			} catch (ParserException expected) {
			}
		}
	}
}
