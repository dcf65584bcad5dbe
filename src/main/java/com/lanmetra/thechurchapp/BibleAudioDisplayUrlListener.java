/*
 * Fills a BibleReference's audioDisplayUrl with the element text as TextParser.readString returns
 * it, under the "BibleParser" tag; the value stays a string, not a URL.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

/**
 * audiodisplayurl is optional, so audioDisplayUrl stays unset when the element is absent.
 */
class BibleAudioDisplayUrlListener implements EndTextElementListener {
    final BibleReference bibleInfo;
    private final BibleParser parser;

    BibleAudioDisplayUrlListener(BibleParser parser, BibleReference bibleInfo) {
        super();
        this.parser = parser;
        this.bibleInfo = bibleInfo;
    }

    @Override
    public void end(String body) {
        // A direct field assignment, so a repeated element overwrites the earlier value.
        bibleInfo.audioDisplayUrl = TextParser.readString("BibleParser", body);
    }
}
