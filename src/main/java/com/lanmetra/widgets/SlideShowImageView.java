package com.lanmetra.widgets;

import android.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanmetra.util.ImageUtils;
import com.lanmetra.util.ObservableList;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Viewer for a slide show of bitmaps.
 */
public class SlideShowImageView extends RelativeLayout implements Observer
{
	private final ObservableList bitmapList;
	private final int fadeDuration = 1100;
	private final int slideIntervalMs = 10000;
	private final boolean repeat = true;
	private ImageSwitcher switcher;
	private ImageView secondView, firstView;
	private int currentIndex = 0;
	/** If set, the next advance task does not advance the slide show */
	boolean skipNextAdvance = true;
	/**
	 * Bound to the constructing thread's looper; the advance task runs there.
	 */
	Handler handler = new Handler();
	private Runnable slideShowTask = new AutoAdvanceTask(this);

	public SlideShowImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Platform fade animations, stretched so each cross-fade lasts 1.1 s.
		int fadeIn = R.anim.fade_in;
		int fadeOut = R.anim.fade_out;
		Animation inAnimation = AnimationUtils.loadAnimation(context, fadeIn);
		inAnimation.setDuration(fadeDuration);
		Animation outAnimation = AnimationUtils.loadAnimation(context, fadeOut);
		outAnimation.setDuration(fadeDuration);

		switcher = new ImageSwitcher(context);
		switcher.setInAnimation(inAnimation);
		switcher.setOutAnimation(outAnimation);
		bitmapList = new ObservableList();
		bitmapList.addObserver(this);

		firstView = new ImageView(context);
		firstView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		secondView = new ImageView(context);
		secondView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Exactly two children: advance loads the hidden one, then flips to it.
		switcher.addView(firstView, 0, params);
		switcher.addView(secondView, 1, params);
		switcher.setDisplayedChild(0);
		addView(switcher, params);
	}

	/**
	 * Handle changing in our collection of bitmaps.
	 */
	private void onBitmapsChanged()
	{
		// there is only one bitmap, display bitmap in index 0
		if (bitmapList.size() == 1)
		{
			// Elements must be encoded image bytes; each is decoded only when shown.
			Bitmap bitmap = ImageUtils.decodeBytes((byte[]) bitmapList.get(0));
			getDisplayedView().setImageBitmap(bitmap);
		}
		// this is the first 2nd slide, set view 2 and start
		if (bitmapList.size() == 2)
		{
			Bitmap secondBitmap = ImageUtils.decodeBytes((byte[]) bitmapList.get(1));
			// Index 1 waits in the hidden view. Because skipNextAdvance starts true, this first
			// run only schedules the loop.
			getOffScreenView().setImageBitmap(secondBitmap);

			// go right into the slide show, in place of a loop that already runs
			handler.removeCallbacks(slideShowTask);
			skipNextAdvance = true;
			slideShowTask.run();
		}
	}

	/**
	 * The loop stops while the view is off the window, and starts again when it is back.
	 */
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (bitmapList.size() >= 2)
		{
			handler.removeCallbacks(slideShowTask);
			skipNextAdvance = true;
			slideShowTask.run();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		handler.removeCallbacks(slideShowTask);
	}

	/**
	 * Return a reference to the currently displayed view
	 */
	private ImageView getDisplayedView()
	{
		return switcher.getCurrentView() == firstView ? firstView : secondView;
	}

	private ImageView getOffScreenView()
	{
		return switcher.getCurrentView() == firstView ? secondView : firstView;
	}

	/**
	 * Advance the view in a direction.
	 */
	public void advance(boolean next)
	{
		// With fewer than two bitmaps the screen is left as is; only the index resets.
		if (bitmapList.size() < 2)
		{
			currentIndex = 0;
		}
		else
		{
			currentIndex = next ? (currentIndex + 1) : (currentIndex - 1);
			// Wraps both ways: with 3 bitmaps, next from 2 gives 0 and previous from 0 gives 2.
			if (currentIndex < 0)
			{
				// go to the end of the list
				currentIndex = bitmapList.size() - 1;
			}
			else if (currentIndex >= bitmapList.size())
			{
				// loop back to beginning
				currentIndex = 0;
			}

			// With two children, showNext and showPrevious each just swap which one is shown.
			if (switcher.getCurrentView() == firstView)
			{
				Bitmap toDraw = ImageUtils.decodeBytes((byte[]) bitmapList.get(currentIndex));
				secondView.setImageBitmap(toDraw);
				switcher.showNext();
			}
			else
			{
				Bitmap toDraw = ImageUtils.decodeBytes((byte[]) bitmapList.get(currentIndex));
				firstView.setImageBitmap(toDraw);
				switcher.showPrevious();
			}
		}
	}

	/**
	 * Returns the observed list itself, not a copy.
	 */
	public List getBitmapCollection()
	{
		return bitmapList;
	}

	/**
	 * Sent when the slideshow list is changed
	 */
	@Override
	public void update(Observable observable, Object data)
	{
		onBitmapsChanged();
	}

}
