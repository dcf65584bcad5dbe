/*
 * Builds carousel pages for a pager, one per table row, and swaps each page's first image for the
 * image named in that row's fetched photo detail. instantiateItem shows the row's own image. When
 * that image is ready, bindImage adds a progress bar and either fetches and parses the row's
 * structure or reuses the cached PhotoDetail, then queues the detail image, whose callback hides
 * the bar. The images map caches one PhotoDetail per row so later pages skip the fetch, and
 * release frees the cached image URLs and nulls the adapter's resources.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.thechurchapp.setup.StructureCallback;
import com.lanmetra.util.ImageCallback;
import com.lanmetra.util.ImageLoader;
import com.lanmetra.util.ViewInflater;

import java.util.HashMap;

public class CarouselPagerAdapter extends PagerAdapter {

	/**
	 * Package-visible so the click listener can read it; null means taps and loads are not
	 * reported.
	 */
	CarouselListener listener;

	private Context context;
	private ImageLoader imageLoader;
	private TableData content;
	private int width;
	private int height;
	/**
	 * Parsed detail per row; filled by loadStructure, read by bindImage and getStructure, and
	 * nulled by release.
	 */
	private HashMap<TableRow, PhotoDetail> images;

	public CarouselPagerAdapter(Context context, ImageLoader imageLoader, TableData content, int width, int height) {

		this.context = context;
		this.imageLoader = imageLoader;
		this.content = content;
		this.width = width;
		this.height = height;

		images = new HashMap<TableRow, PhotoDetail>();
	}

	private ViewGroup createContainer(int width, int height) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

		// create the container
		RelativeLayout page = new RelativeLayout(context);
		page.setGravity(Gravity.CENTER);
		page.setLayoutParams(params);

		return page;
	}

	private ProgressBar createProgressBar(ViewGroup.LayoutParams params) {
		// A fixed 50 by 50 size, centred in the page.
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(50, 50);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		// the progress bar is tagged with -2 so it can be found again
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLargeInverse);
		// The tag is boxed to an Integer, and findViewWithTag compares tags with equals, so
		// ProgressHideCallback finds the bar with another boxed -2.
		progressBar.setTag(-2);
		progressBar.setIndeterminate(true);
		progressBar.setLayoutParams(progressParams);

		return progressBar;
	}

	private StructureCallback createStructureCallback(TableRow row, ViewGroup container) {
		return new CarouselStructureCallback(this, this, row, container);
	}

	private ImageCallback createImageCallback(ViewGroup container) {
		return new ProgressHideCallback(this, container);
	}

	static void invokeBindImage(CarouselPagerAdapter adapter, TableRow row, ViewGroup container) {
		adapter.bindImage(row, container);
	}

	static void invokeLoadStructure(CarouselPagerAdapter adapter, TableRow row, ViewGroup container, String text) {
		adapter.loadStructure(row, container, text);
	}

	private void loadStructure(TableRow row, ViewGroup container, String text) {
		// make sure we have everything we need
		PhotoDetailParser fdp = new PhotoDetailParser();
		PhotoDetail detail = fdp.parse(text);

		// A parse returning null skips the page; images and imageLoader are null only after
		// release, so a structure that arrives late does nothing.
		if (detail != null && images != null && imageLoader != null) {

			// grab the image view
			ImageView iv = (ImageView) container.findViewWithTag(-1);

			// load the image
			ImageCallback imgCallback = createImageCallback(container);
			// Replaces the row's first image in the same tagged view with the detail image; the
			// callback hides this page's progress bar when it is ready.
			imageLoader.queueImage(iv, detail.getImages().getUrlString(), true, imgCallback);
			// Caching here lets a rebuilt page for this row skip the fetch in bindImage.
			images.put(row, detail);

			// notify the listener
			if (listener != null) {
				listener.onItemLoaded(row);
			}
		}
	}

	private View.OnClickListener createClickListener(TableRow row) {
		return new CarouselClickListener(this, this, row);
	}

	private ImageView createImageView(int width, int height) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);

		// the image that will display, tagged with -1 so it can be found again
		ImageView iv = new ImageView(context);
		iv.setTag(-1);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setLayoutParams(params);

		return iv;
	}

	private void bindImage(TableRow row, ViewGroup container) {
		// add the progress bar
		ProgressBar progressBar = createProgressBar(container.getLayoutParams());
		// Added after the image view, which sits at index 0, so the spinner draws above the image.
		container.addView(progressBar);

		// fetch the structure unless it is already cached
		if (!images.containsKey(row)) {
			container.findViewWithTag(-1);

			NavigationRequest detailHandler = row.getItem();

			// request the data for the image url:
			SetupManager sm = SetupManager.getInstance();
			StructureCallback structureCallback = createStructureCallback(row, container);
			// The row's data URI is the fetch address; the callback routes the body to
			// loadStructure.
			sm.fetchStructure(detailHandler.getDataUri().toString(), detailHandler.toString(), structureCallback);

		} else {
			// grab the image view
			ImageView iv = (ImageView) container.findViewWithTag(-1);
			ImageCallback imgCallback = createImageCallback(container);
			// Cached case: queues the stored detail image directly, with no fetch and no
			// onItemLoaded call.
			imageLoader.queueImage(iv, images.get(row).getImages().getUrlString(), true, imgCallback);
		}
	}

	private void releaseImages() {
		// Copies the values to an array before walking them; null details are skipped.
		PhotoDetail[] keyset = images.values().toArray(new PhotoDetail[0]);
		int length = keyset.length;
		for (int i = 0; i < length; i++) {
			PhotoDetail detail = keyset[i];
			if (detail != null) {
				// Drops each detail image's URL from the loader cache.
				imageLoader.removeFromCache(detail.getImages().getUrlString());
			}
		}
	}

	@Override
	public int getCount() {
		return content.rows.size();
	}

	public PhotoDetail getStructure(TableRow row) {
		if (row == null)
			return null;

		// Null when the row's structure is not yet loaded.
		return images.get(row);
	}

	@Override
	public Object instantiateItem(View pager, int position) {

		// get the row, and set the order
		TableRow row = (TableRow) content.rows.get(position);
		// Order text is one-based: position 0 shows 1, position 4 shows 5.
		row.setOrderText(Integer.toString(position + 1));

		// create the container
		ViewGroup container = createContainer(width, height);
		((ViewPager) pager).addView(container, 0);

		// create the image view
		ImageView iv = createImageView(width, height);
		iv.setOnClickListener(createClickListener(row));
		container.addView(iv, 0);

		// get the image
		CarouselImageCallback callback = new CarouselImageCallback(this, this,
				row, container);
		// Shows the row's own image first; CarouselImageCallback then runs bindImage for this
		// page.
		imageLoader.displayImage(iv, row.getUrl().toString(), true, callback);

		// The container is the page key that isViewFromObject and destroyItem receive.
		return container;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View pager) {
	}

	@Override
	public void destroyItem(View pager, int position, Object object) {
		// Recycles the page's views before detaching the container from the pager.
		ViewInflater.recycle((View) object);
		((ViewPager) pager).removeView((ViewGroup) object);
	}

	public void setListener(CarouselListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isViewFromObject(View selectedImageview, Object curImageview) {
		// Identity test: a view belongs to a page only if it is that page's container.
		return selectedImageview == (ViewGroup) curImageview;
	}

	@Override
	public Parcelable saveState() {
		// No page state is saved, and restoreState ignores what it gets.
		return null;
	}

	@Override
	public void finishUpdate(View pager) {
	}

	public void release() {
		// release the images currently loaded
		this.releaseImages();
		// Clears before nulling so the map holds no details past release; from here on
		// loadStructure skips its work because images and imageLoader are null.
		this.images.clear();

		// null out resources
		this.context = null;
		this.imageLoader = null;
		this.content = null;
		this.images = null;
		this.listener = null;

		// memory management
		System.gc();
	}
}
