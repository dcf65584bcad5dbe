/*
 * When an animation ends, removes the given image view from its container and invalidates the page
 * container so it redraws without it; start and repeat events are ignored.
 */
package com.lanmetra.thechurchapp;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

class RemoveViewAnimationListener implements Animation.AnimationListener {

	final DetailActivity activity;
	final ViewGroup container;
	final ImageView imageView;
	final ViewGroup pageContainer;

	RemoveViewAnimationListener(DetailActivity activity,
			ViewGroup container, ImageView imageView,
			ViewGroup pageContainer) {
		this.activity = activity;
		this.container = container;
		this.imageView = imageView;
		this.pageContainer = pageContainer;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationEnd(final Animation animation) {

		// remove the view
		container.removeView(imageView);
		// Invalidation is on pageContainer, not container, so the page that holds the container is
		// the one redrawn.
		pageContainer.invalidate();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationRepeat(final Animation animation) {
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationStart(final Animation animation) {
		// Do nothing
	}
	
}
