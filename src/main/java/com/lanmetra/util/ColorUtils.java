/*
 * Builds opaque Android colours from double components. The int casts drop fractions, so 127.9
 * becomes 127.
 */
package com.lanmetra.util;

import android.graphics.Color;

public class ColorUtils {
	/** An opaque colour from red, green and blue components of 0 to 255. */
	public static int rgbToColor(double red, double green, double blue) {
		return Color.rgb((int) red, (int) green, (int) blue);
	}
}
