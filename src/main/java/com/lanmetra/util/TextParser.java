/*
 * Static, stateless readers that turn SAX element text into strings, numbers, URLs, dates and
 * colours without throwing on bad text. Each falls back to "", null, 0, -1 or TRANSPARENT, and
 * most log a warning under the given tag. Many methods are plain aliases of parseText,
 * parseOptional, parseUrl, parseInt or parseDouble.
 */
package com.lanmetra.util;

import android.graphics.Color;
import android.util.Log;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the text of an XML element into the value its parser keeps. Each method takes the name
 * of the calling parser, used as the log tag, and the element's text.
 */
public class TextParser {
	/**
	 * The patterns are tried in order, and parse can succeed without reading the whole text, so
	 * longer forms must come first. The zone form precedes the plain form, and the date-only form
	 * comes last, so no pattern cuts a longer value short.
	 */
	private static final String[] DATE_FORMATS = { "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd HH:mm:ss", "EEE, dd MMM yyyy HH:mm:ss Z", "yyyy-MM-dd" };

	public static boolean hasText(String text) {
		return LangUtil.isNotBlank(text);
	}

	/** The trimmed text, "" for none. */
	public static String parseText(String tag, String text) {
		return text == null ? "" : text.trim();
	}

	public static String parseString(String tag, String text) {
		return parseText(tag, text);
	}

	public static String parseTitle(String tag, String text) {
		return parseText(tag, text);
	}

	public static String parseName(String tag, String text) {
		return parseText(tag, text);
	}

	public static String parseLabel(String tag, String text) {
		return parseText(tag, text);
	}

	public static String parseColor(String tag, String text) {
		return parseText(tag, text);
	}

	public static String readText(String tag, String text) {
		return parseText(tag, text);
	}

	public static String readString(String tag, String text) {
		return parseText(tag, text);
	}

	/** The trimmed text, or null when it is blank. */
	public static String parseOptional(String tag, String text) {
		// Blankness is judged by LangUtil.isNotBlank, so whitespace-only text gives null.
		return hasText(text) ? text.trim() : null;
	}

	public static String parseNullableString(String tag, String text) {
		return parseOptional(tag, text);
	}

	public static String parseLine(String tag, String text) {
		return parseOptional(tag, text);
	}

	/** A URL (offline paths as file URLs), or null when the text is blank or not a URL. */
	public static URL parseUrl(String tag, String text) {
		if (!hasText(text))
			return null;
		URL url = OfflineUrlUtil.toUrl(text.trim());
		if (url == null)
			Log.w(tag, "Not a URL: " + text);
		return url;
	}

	public static URL readUrl(String tag, String text) {
		return parseUrl(tag, text);
	}

	public static URL parse(String tag, String text) {
		return parseUrl(tag, text);
	}

	/** The whole number in the text, 0 when there is none. */
	public static int parseInt(String tag, String text) {
		try {
			// Example: " 42 " is trimmed to 42, while "4.5", "" and null each end as 0 with a
			// warning.
			return Integer.parseInt(parseText(tag, text));
		} catch (NumberFormatException e) {
			Log.w(tag, "Not a number: " + text);
			return 0;
		}
	}

	/** An id, -1 when the text holds none. */
	public static int readId(String tag, String text) {
		// Blank text gives -1 without parsing, but non-blank text that is not a number gives
		// parseInt's 0, not -1.
		return hasText(text) ? parseInt(tag, text) : -1;
	}

	/** The decimal number in the text, 0 when there is none. */
	public static double parseDouble(String tag, String text) {
		try {
			return Double.parseDouble(parseText(tag, text));
		} catch (NumberFormatException e) {
			Log.w(tag, "Not a number: " + text);
			return 0;
		}
	}

	public static double parseCoordinate(String tag, String text) {
		return parseDouble(tag, text);
	}

	/** Seconds, from "ss", "mm:ss" or "hh:mm:ss". */
	public static double parseDuration(String tag, String text) {
		double seconds = 0;
		for (String part : parseText(tag, text).split(":"))
			seconds = seconds * 60 + parseDouble(tag, part);
		return seconds;
	}

	/** The date in the text, or null when it holds none. */
	public static Date parseDate(String tag, String text) {
		String value = parseText(tag, text);
		for (String format : DATE_FORMATS) {
			try {
				// A new formatter for each attempt avoids sharing a SimpleDateFormat, which keeps
				// mutable state. Locale.US reads day and month names in English whatever the
				// device language.
				return new SimpleDateFormat(format, Locale.US).parse(value);
			} catch (ParseException e) {
				// the next format may read it
			}
		}
		Log.w(tag, "Not a date: " + text);
		return null;
	}

	/** A colour such as "#RRGGBB", or TRANSPARENT when the text is none. */
	public static int parseHexColor(String tag, String text) {
		try {
			// Accepts "#RRGGBB", "#AARRGGBB" and the colour names Color.parseColor knows.
			return Color.parseColor(parseText(tag, text));
		} catch (IllegalArgumentException e) {
			return Color.TRANSPARENT;
		}
	}
}
