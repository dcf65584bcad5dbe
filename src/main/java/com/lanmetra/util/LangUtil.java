package com.lanmetra.util;

import android.util.Log;

/**
 * Utilities for String manipulation
 */
public class LangUtil {
	/**
	 * Null counts as empty; whitespace does not.
	 */
	public static boolean isEmpty(String s) {
		return s != null ? s.equals("") : true;
	}

    /** True if "", null, or whitespace */
    public static boolean isBlank(String s) {
        return s != null ? s.trim().equals("") : true;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
	
	/**
	 * Parses input String, returning an int
	 * @return zero if NumberFormatException occurs, otherwise expected primitive
	 */
	public static int parseIntOrZero(String input) {
		int result;
		try {
			result = Integer.parseInt(input);
		} catch (NumberFormatException e) {
			Log.e("LangUtil", "ParseInt could not parse input", e);
			result = 0;
		}
		return result;
	}
	
}
