/*
 * Empty marker shared by BibleBook, BibleChapter and BibleLanguage items.
 */
package com.lanmetra.thechurchapp;

public interface BibleItem
{
}
