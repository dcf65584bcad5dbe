/*
 * Static helpers for inflating layouts, converting between dp, sp and pixels with the current
 * display metrics, and sizing, hiding or clearing views.
 */
package com.lanmetra.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Inflates layouts and sizes views.
 */
public class ViewInflater {
	/**
	 * Inflates the layout; with a parent the view is attached to it and the parent is returned.
	 */
	public static View inflate(int layoutId, ViewGroup parent, Context context) {
		// Without a parent, the inflated view itself is returned and the layout params of its root
		// element are not applied.
		return LayoutInflater.from(context).inflate(layoutId, parent);
	}

	/** A dimension resource in sp (or dp), as setTextSize(COMPLEX_UNIT_SP, ...) takes it. */
	public static float getDimension(Context context, int dimenId) {
		// getDimension gives pixels, so dividing by scaledDensity turns 24px at a scaledDensity of
		// 1.5 into 16.
		return context.getResources().getDimension(dimenId) / context.getResources().getDisplayMetrics().scaledDensity;
	}

	/** Density-independent pixels to pixels on this screen. */
	public static int toPixels(double dp) {
		// Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which becomes 5.
		return (int) Math.round(dp * AppUtil.getContext().getResources().getDisplayMetrics().density);
	}

	public static int dpToPx(double dp) {
		return toPixels(dp);
	}

	public static void setVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Scales the size in the params to fit maxWidth x maxHeight, keeping its aspect ratio. */
	public static ViewGroup.LayoutParams fitLayoutParams(ViewGroup.LayoutParams params, int maxWidth, int maxHeight) {
		// MATCH_PARENT and WRAP_CONTENT are negative, so params using them are returned unchanged.
		if (params.width > 0 && params.height > 0) {
			// Example: 200x100 fitted into 100x100 takes min(0.5, 1.0) and becomes 100x50; smaller
			// sizes are scaled up too.
			double scale = Math.min((double) maxWidth / params.width, (double) maxHeight / params.height);
			params.width = (int) (params.width * scale);
			params.height = (int) (params.height * scale);
		}
		return params;
	}

	/** Lets go of the images that the view and its children show. */
	public static void recycle(View view) {
		if (view instanceof ImageView)
			((ImageView) view).setImageDrawable(null);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				recycle(group.getChildAt(i));
		}
	}

	public static void release(View view) {
		recycle(view);
	}
}
