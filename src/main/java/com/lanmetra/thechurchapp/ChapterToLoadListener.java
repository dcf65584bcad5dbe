/*
 * Handles the end of the "chaptertoload" element. It reads the element's text with TextParser, and
 * BibleParser.parseChapterPath splits that text into the book and chapter of the shared
 * BibleReference.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class ChapterToLoadListener implements EndTextElementListener {
    final BibleReference bibleInfo;
    private final BibleParser outerParser;
    private final BibleParser parser;

    ChapterToLoadListener(BibleParser outerParser, BibleParser parser, BibleReference bibleInfo) {
        super();
        this.outerParser = outerParser;
        this.parser = parser;
        this.bibleInfo = bibleInfo;
    }

    @Override
    public void end(String body) {
        final String value = TextParser.readString("BibleParser", body);
        parser.parseChapterPath(bibleInfo, value);
    }
}
