/*
 * Answers screen-kind questions from the context that AppUtil.getContext returns, reading the
 * resources afresh on each call.
 */
package com.lanmetra.util;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The kind of screen the app runs on.
 */
public class DisplayUtils {
	public static boolean isTablet() {
		// After masking, the size bits count both large and extra-large screens as tablets.
		int size = AppUtil.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** High density or more. */
	public static boolean isHdpi() {
		return densityDpi() >= DisplayMetrics.DENSITY_HIGH;
	}

	/**
	 * Low density or less.
	 */
	public static boolean isLdpi() {
		return densityDpi() <= DisplayMetrics.DENSITY_LOW;
	}

	private static int densityDpi() {
		return AppUtil.getContext().getResources().getDisplayMetrics().densityDpi;
	}
}
