/*
 * Runs once the row's first image is displayed and hands the adapter, row and page container to
 * bindImage, which adds the progress bar and then loads the detail image for that page.
 */
package com.lanmetra.thechurchapp;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmetra.util.ImageCallback;

class CarouselImageCallback implements ImageCallback {

	final CarouselPagerAdapter outerInstance;
	final CarouselPagerAdapter adapter;
	final TableRow row;
	final ViewGroup container;

	CarouselImageCallback(CarouselPagerAdapter adapter, CarouselPagerAdapter carouselPagerAdapter, TableRow row,
			ViewGroup container) {
		outerInstance = adapter;
		this.adapter = carouselPagerAdapter;
		this.row = row;
		this.container = container;
	}

	public void onImageReady(ImageView imageView) {
		CarouselPagerAdapter.invokeBindImage(adapter, row, container);
	}

}
