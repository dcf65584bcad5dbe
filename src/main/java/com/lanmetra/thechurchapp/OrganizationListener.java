/*
 * Sets the BibleReference organization from the text of the required "organization" element, read
 * through TextParser.readString while BibleParser runs.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class OrganizationListener implements EndTextElementListener {
    final BibleReference bibleInfo;
    private final BibleParser parser;

    OrganizationListener(BibleParser parser, BibleReference bibleInfo) {
        super();
        this.parser = parser;
        this.bibleInfo = bibleInfo;
    }

    @Override
    public void end(String body) {
        bibleInfo.organization = TextParser.readString("BibleParser", body);
    }
}
