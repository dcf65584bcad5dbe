/*
 * Hides a page's progress bar, found by its -2 tag, once the detail image is ready; a container
 * without the bar is left alone.
 */
package com.lanmetra.thechurchapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanmetra.util.ImageCallback;

class ProgressHideCallback implements ImageCallback {

	final CarouselPagerAdapter outerInstance;
	final ViewGroup container;

	ProgressHideCallback(CarouselPagerAdapter adapter, ViewGroup container) {
		outerInstance = adapter;
		this.container = container;
	}

	public void onImageReady(ImageView imageView) {
		ProgressBar progressBar = (ProgressBar) container.findViewWithTag(-2);
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

}
