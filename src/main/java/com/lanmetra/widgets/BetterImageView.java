/*
 * ImageView that, when cornerRadius is positive, makes its background transparent and rounds each
 * bitmap's corners through ImageUtils at the view's current size; otherwise it shows bitmaps
 * unchanged.
 */
package com.lanmetra.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanmetra.util.ImageUtils;

public class BetterImageView extends ImageView
{
	private double cornerRadius = 0.0;

	public BetterImageView(Context context)
	{
		super(context);
	}

	public BetterImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public BetterImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public double getCornerRadius()
	{
		return cornerRadius;
	}

	/**
	 * Only bitmaps set after this call are affected; the one already shown is not reprocessed.
	 */
	public void setCornerRadius(double cornerRadius)
	{
		this.cornerRadius = cornerRadius;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap)
	{
		if (cornerRadius > 0)
		{
			setBackgroundColor(Color.TRANSPARENT);
			// Width and height are read at call time, so before layout they can be zero.
			bitmap = ImageUtils.roundCorners(bitmap, getWidth(), getHeight(), cornerRadius);
		}

		super.setImageBitmap(bitmap);
	}
}
