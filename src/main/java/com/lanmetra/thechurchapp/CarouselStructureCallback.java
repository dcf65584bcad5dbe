/*
 * Receives the result of a page's structure fetch. A body goes to the adapter's loadStructure for
 * that row and container, while an error is only printed and logged, so that page keeps its
 * progress bar and first image.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;
import android.view.ViewGroup;

import com.lanmetra.thechurchapp.setup.StructureCallback;

class CarouselStructureCallback implements StructureCallback {

	final CarouselPagerAdapter outerInstance;
	final CarouselPagerAdapter adapter;
	final TableRow row;
	final ViewGroup container;

	CarouselStructureCallback(CarouselPagerAdapter adapter, CarouselPagerAdapter carouselPagerAdapter, TableRow row,
			ViewGroup container) {
		outerInstance = adapter;
		this.adapter = carouselPagerAdapter;
		this.row = row;
		this.container = container;
	}

	public void onError(Exception e) {
		e.printStackTrace();

		// log a message
		Log.e("CarouselTableAdapter", "Structure Load Error: " + e.toString());
	}

	public void onSuccess(String body) {
		CarouselPagerAdapter.invokeLoadStructure(adapter, row, container, body);
	}

}
