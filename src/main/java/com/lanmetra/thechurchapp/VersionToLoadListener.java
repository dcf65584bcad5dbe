/*
 * Sets the BibleReference version from the required "versiontoload" text. Together with language,
 * it decides which translation row BibleVersionAdapter marks as selected.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class VersionToLoadListener implements EndTextElementListener {
    final BibleReference bibleInfo;
    private final BibleParser parser;

    VersionToLoadListener(BibleParser parser, BibleReference bibleInfo) {
        super();
        this.parser = parser;
        this.bibleInfo = bibleInfo;
    }

    @Override
    public void end(String body) {
        bibleInfo.version = TextParser.readString("BibleParser", body);
    }
}
