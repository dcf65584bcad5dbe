/*
 * Discards every message: log has an empty body, so its calls produce no output.
 */
package com.lanmetra.util;

public class TagLog {
	public static void log(String tag, String message) {}
}
