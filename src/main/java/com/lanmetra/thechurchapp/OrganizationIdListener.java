/*
 * Sets the BibleReference organizationId from the text of the required "organizationid" element,
 * read through TextParser.readId while BibleParser runs.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class OrganizationIdListener implements EndTextElementListener {
    final BibleReference bibleInfo;
    private final BibleParser parser;

    OrganizationIdListener(BibleParser parser, BibleReference bibleInfo) {
        super();
        this.parser = parser;
        this.bibleInfo = bibleInfo;
    }

    @Override
    public void end(String body) {
        bibleInfo.organizationId = TextParser.readId("BibleParser", body);
    }
}
