/*
 * Static helpers that turn bitmaps into PNG bytes and back and draw into new ARGB_8888 bitmaps; no
 * state is kept between calls.
 */
package com.lanmetra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Converts and shapes bitmaps.
 */
public class ImageUtils {
	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static Bitmap decodeBytes(byte[] bytes) {
		// Returns null when the bytes do not decode as an image.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/** The bitmap scaled to width x height with rounded corners; a size of 0 keeps the bitmap's own. */
	public static Bitmap roundCorners(Bitmap bitmap, int width, int height, double radius) {
		int w = width > 0 ? width : bitmap.getWidth();
		int h = height > 0 ? height : bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF rect = new RectF(0, 0, w, h);
		// The rounded rectangle is drawn first as a mask. SRC_IN then keeps bitmap pixels only
		// where the mask is, so the corners stay transparent.
		canvas.drawRoundRect(rect, (float) radius, (float) radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The whole source is stretched to w x h, so a 100x50 bitmap asked for at 50x50 is
		// squeezed, not cropped.
		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
		return output;
	}

	/** Draws the drawable into a new bitmap; a size of 0 takes the drawable's own, or 1. */
	public static Bitmap toBitmap(Drawable drawable, int width, int height) {
		// Example: a colour drawable reports an intrinsic width of -1, and max(1, ...) turns that
		// into 1 so createBitmap gets a valid size.
		int w = Math.max(1, width > 0 ? width : drawable == null ? 1 : drawable.getIntrinsicWidth());
		int h = Math.max(1, height > 0 ? height : drawable == null ? 1 : drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (drawable != null) {
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
		}
		return bitmap;
	}
}
