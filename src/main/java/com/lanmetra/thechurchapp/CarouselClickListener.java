/*
 * Forwards a tap on a carousel image to the adapter's listener as onItemSelected with that page's
 * row, reading the listener at click time.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class CarouselClickListener implements View.OnClickListener {

	final CarouselPagerAdapter outerInstance;
	final CarouselPagerAdapter adapter;
	final TableRow row;

	CarouselClickListener(CarouselPagerAdapter adapter,
			CarouselPagerAdapter carouselPagerAdapter, TableRow row) {
		outerInstance = adapter;
		this.adapter = carouselPagerAdapter;
		this.row = row;
	}

	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemSelected(row);
		}
	}

}
