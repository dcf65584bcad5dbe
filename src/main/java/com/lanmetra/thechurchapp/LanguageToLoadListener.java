/*
 * Sets the BibleReference language from the text of the required "languagetoload" element, read
 * through TextParser.readString while BibleParser runs.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class LanguageToLoadListener implements EndTextElementListener {
    final BibleReference bibleInfo;
    private final BibleParser parser;

    LanguageToLoadListener(BibleParser parser, BibleReference bibleInfo) {
        super();
        this.parser = parser;
        this.bibleInfo = bibleInfo;
    }

    @Override
    public void end(String body) {
        bibleInfo.language = TextParser.readString("BibleParser", body);
    }
}
