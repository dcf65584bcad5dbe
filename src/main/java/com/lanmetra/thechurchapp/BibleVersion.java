/*
 * Pairs one language with its list of BibleTranslation entries; toString reads both fields, so
 * both must be set first.
 */
package com.lanmetra.thechurchapp;

import java.util.List;

public class BibleVersion implements BibleItem {
    public BibleLanguage language;
    public List translations;

    @Override
    public String toString() {
        return "Bible Version:\n\tLanguage: " + language.toString() + "\n\tTranslations: " + translations.toString();
    }
}
