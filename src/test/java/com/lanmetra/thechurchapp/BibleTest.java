/*
 * Covers the Bible reader: chapter loading in its WebView, moving through the book menu, listening
 * to a chapter, and the BibleReference and JSON parsers behind them. The UI steps record the last
 * URL loaded into each WebView in app.loadedPages, which chapterPage reads for the bible_webview.
 * The parser tests run directly on short strings, or on the stub translations JSON with one value
 * changed.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;

import java.util.List;

public class BibleTest extends AppTest {
	String chapterPage() {
		// Looks up the last page loaded by the chapter WebView itself, so the assertion sees what
		// the screen actually loaded.
		return app.loadedPages.get((WebView) app.byId("#bible_webview"));
	}

	@Test
	public void theChapterLoadsWithItsTitleAndTheMenuLoadsAnother() throws Exception {
		app.launch(1000);
		app.tapText("Bible");
		app.settle(1000);
		assertEquals("http://bible-dev.example/bible/auto/ENG/KJV/John/3", chapterPage());
		// Tapping the chapter title must show the book's name.
		app.tapText("John 3");
		app.settle(500);
		assertTrue(app.shows("John"));
		app.tapText("Menu");
		app.settle(1000);
		app.tapText("Mark");
		app.settle(1000);
		app.tapText("Chapter 2");
		app.settle(1000);
		assertEquals(MainActivity.class, app.top().getClass());
		assertEquals("http://bible-dev.example/bible/auto/ENG/KJV/Mark/2", chapterPage());
		// The listen link starts the AudioPlayer on a track titled with the book and chapter.
		app.tapText("Listen to Mark 2");
		app.settle(1000);
		assertEquals("Mark 2", AudioPlayer.getInstance().getCurrentTrack().title);
	}

	@Test
	public void theReferenceComesBackWholeThroughItsString() {
		BibleReference reference = new BibleReference();
		reference.organizationId = 7;
		reference.organization = "Grace Church";
		reference.audioDisplayUrl = "http://bible-dev.example/audio";
		reference.book = "John";
		reference.chapter = "3";
		reference.language = "ENG";
		reference.version = "KJV";
		BibleReference copy = new BibleReference();
		// The toString and updateFromString round trip must keep every field set above;
		// audioDisplayUrl is checked on its own as well.
		copy.updateFromString(reference.toString());
		assertEquals(reference.toString(), copy.toString());
		assertEquals("http://bible-dev.example/audio", copy.audioDisplayUrl);
	}

	@Test
	public void chapterAndPlaylistLinksSetTheirFields() {
		BibleReference reference = new BibleReference();
		// The book part is URL-decoded, so %20 becomes a space.
		reference.updateFromChapterUrl("appbible:newchapter:Song%20of%20Songs:2");
		assertEquals("Song of Songs", reference.bookDisplayName);
		assertEquals("2", reference.chapter);
		// The colon-separated parts after the playlist marker give language, version, book and
		// chapter, and the text after PARAMETERS= is kept whole as parameters.
		reference.updateFromPlaylistUrl("appbible:playlist:ENG:WEB:Mark:1:PARAMETERS=reader=choir");
		assertEquals("WEB", reference.version);
		assertEquals("Mark", reference.book);
		assertEquals("1", reference.chapter);
		assertEquals("reader=choir", reference.parameters);
		// a playlist link without parameters, and words around the chapter's number
		reference.updateFromPlaylistUrl("appbible:playlist:ENG:KJV:John:3");
		assertEquals("John", reference.book);
		assertEquals("3", reference.chapter);
		reference.updateFromChapterUrl("appbible:newchapter:John:Chapter 4");
		// Only the number is kept from a chapter part with words around it.
		assertEquals("4", reference.chapter);
	}

	@Test
	public void aTranslationShowsItsVersionName() throws Exception {
		String all = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/content/api-dev.example/bible/translations/all/7.json")), "UTF-8");
		// Only the volume name is changed in the stub text, which shows that volumeName and
		// versionName come from different JSON fields.
		List versions = new BibleTranslationVersionParser().parse(all.replace("\"volume_name\": \"King James Version\"", "\"volume_name\": \"KJV New Testament\""));
		BibleTranslation kjv = (BibleTranslation) ((BibleVersion) versions.get(0)).translations.get(0);
		assertEquals("KJV New Testament", kjv.volumeName);
		assertEquals("King James Version", kjv.versionName);
	}

	@Test
	public void theJsonListsReadWellFormedDocumentsAndNothingFromBrokenOnes() {
		List books = new BibleBookParser().parse("{\"books\":[{\"dam_id\":\"D\",\"book_id\":\"John\",\"book_name\":\"John\",\"book_order\":\"43\",\"number_of_chapters\":\"21\"}]}");
		assertEquals("John", ((BibleBook) books.get(0)).bookName);
		List chapters = new BibleChapterParser().parse("{\"chapters\":[{\"chapter_id\":\"1\",\"chapter_name\":\"One\",\"default\":\"1\"},{\"chapter_id\":\"2\"}]}");
		// The second chapter has only an id and is dropped, so one chapter remains.
		assertEquals(1, chapters.size());
		List versions = new BibleTranslationVersionParser().parse("{\"translations\":{\"languages\":[{\"language_name\":\"English\",\"english_name\":\"English\","
				+ "\"language_code\":\"ENG\",\"language_iso\":\"eng\",\"language_iso_name\":\"English\",\"media\":[],\"delivery\":[]}],\"versions\":{\"ENG\":[]}}}");
		assertEquals("ENG", ((BibleVersion) versions.get(0)).language.languageCode);
		// a language with no versions listed has no translations
		versions = new BibleTranslationVersionParser().parse("{\"translations\":{\"languages\":[{\"language_name\":\"English\",\"english_name\":\"English\","
				+ "\"language_code\":\"ENG\",\"language_iso\":\"eng\",\"language_iso_name\":\"English\",\"media\":[],\"delivery\":[]}],\"versions\":{}}}");
		assertTrue(((BibleVersion) versions.get(0)).translations.isEmpty());
		// Truncated or non-JSON input makes each parser return null, not an empty list.
		assertNull(new BibleBookParser().parse("{\"books\":"));
		assertNull(new BibleChapterParser().parse("not json"));
		assertNull(new BibleTranslationVersionParser().parse("{\"translations\""));
	}
}
