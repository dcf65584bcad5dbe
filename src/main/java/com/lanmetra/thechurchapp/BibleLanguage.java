/*
 * Public-field record of one language read from the languages JSON; the text fields are filled by
 * BibleLanguageParser, and the three lists start empty rather than null.
 */
package com.lanmetra.thechurchapp;

import java.util.ArrayList;
import java.util.List;

public class BibleLanguage implements BibleItem {
	private static String toStringFormat = "Bible Language:\n\tLanguage Name: %s\n\tEnglish Name: %s\n\tLanguage Code: %s\n\tLanguage ISO: %s\n\tLanguage ISO Name: %s\n\tMedia: %s\n\tDelivery: %s\n";

	public String languageName;
	public String englishName;
	public String languageCode;
	public String languageIso;
	public String languageIsoName;
	/**
	 * The parser replaces media and delivery with new lists holding each JSON array value as text.
	 */
	public List<String> media = new ArrayList<String>();
	public List<String> delivery = new ArrayList<String>();
	public List<String> extras = new ArrayList<String>();
	
	@Override
	public String toString() {
		return String.format(toStringFormat, languageName, englishName,
			languageCode, languageIso, languageIsoName, media.toString(),  delivery.toString(), extras.toString());
	}
}
