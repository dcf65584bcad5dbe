/*
 * Reads a "data" XML document into a BibleReference: each listener fills one field as its element
 * ends, and the chapter path is split into book and chapter by parseChapterPath. Failures are
 * rethrown wrapped in RuntimeException, unlike AppDetailParser, which returns null.
 */
package com.lanmetra.thechurchapp;

import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

public class BibleParser {
    public BibleReference parse(String xml) {
        final BibleReference bibleInfo = new BibleReference();
        RootElement root = new RootElement("data");

        // Every element except audiodisplayurl is required, and a missing one fails the parse.
        root.requireChild("organizationid").setEndTextElementListener(new OrganizationIdListener(this, bibleInfo));
        root.requireChild("organization").setEndTextElementListener(new OrganizationListener(this, bibleInfo));
        root.requireChild("chaptertoload").setEndTextElementListener(new ChapterToLoadListener(this, this, bibleInfo));
        root.getChild("audiodisplayurl").setEndTextElementListener(new BibleAudioDisplayUrlListener(this, bibleInfo));
        root.requireChild("languagetoload").setEndTextElementListener(new LanguageToLoadListener(this, bibleInfo));
        root.requireChild("versiontoload").setEndTextElementListener(new VersionToLoadListener(this, bibleInfo));

        try {
            Xml.parse(xml, root.getContentHandler());
            Log.i("BibleParser", "Parsed");

            return bibleInfo;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    // The book and chapter are the sixth and seventh path segments; defaults to Mark 1
    final void parseChapterPath(BibleReference bibleInfo, String chapterPath) {
        // Example: "/a/b/c/d/John/3" splits to "", a, b, c, d, John, 3, giving book John and
        // chapter 3; a leading slash counts as an empty first segment.
        String[] items = chapterPath.split("\\/");
        // split drops trailing empty segments, so "a/b/c/d/e/John/" yields six items and falls
        // back to the default.
        if (items == null || items.length == 0 || items.length < 7) {
            bibleInfo.book = "Mark";
            bibleInfo.chapter = "1";
        } else {
            bibleInfo.book = items[5];
            bibleInfo.chapter = items[6];
        }
    }
}
