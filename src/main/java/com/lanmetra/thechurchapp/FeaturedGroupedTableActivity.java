/*
 * Extends the grouped table with a header that holds two featured images, each loaded from the
 * structure, rounded, clickable and captioned by an overlay with a title and subtitle. The header
 * is added to the list as a non-selectable row, so list positions are shifted by one before use.
 */
package com.lanmetra.thechurchapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;
import com.lanmetra.widgets.BetterImageView;

public class FeaturedGroupedTableActivity extends GroupedTableActivity {

	/**
	 * Hides the text view for null or empty text instead of showing a blank line.
	 */
	private void setTextOrHide(ViewGroup featuredOverlay, int viewId, String title) {
		TextView view = (TextView) featuredOverlay.findViewById(viewId);

		if ((title == null) || (title.equals(""))) {
			view.setVisibility(View.GONE);
		}
		else {
			view.setText(title);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The overlay is hidden entirely only when both texts are empty. Otherwise each line shows or
	 * hides on its own; for example, a title with no subtitle shows just the title.
	 */
	private void setFeaturedRow(ViewGroup featuredOverlay, String title1, int viewId1, String title2, int viewId2) {
		boolean hasTitle1 = (title1 != null) && (!title1.equals(""));
		boolean hasTitle2 = (title2 != null) && (!title2.equals(""));

		if (!hasTitle1 && !hasTitle2) {
			featuredOverlay.setVisibility(View.GONE);
		}
		else {
			featuredOverlay.setVisibility(View.VISIBLE);
			setTextOrHide(featuredOverlay, viewId1, title1);
			setTextOrHide(featuredOverlay, viewId2, title2);
		}
	}

	@Override
	protected int toPosition(int position) {
		// because of the header at position 0
		return position - 1;
	}

	@Override
	protected void onPrepare() {
		View headerView = ViewInflater.inflate(R.layout.table_header_featured, null, this);

		// Get our header views
		ViewGroup featured1Overlay = (ViewGroup) headerView.findViewById(R.id.table_featured1_overlay);
		ViewGroup featured2Overlay = (ViewGroup) headerView.findViewById(R.id.table_featured2_overlay);

		// Get our image views
		BetterImageView featured1View = (BetterImageView) headerView.findViewById(R.id.table_featured1);
		BetterImageView featured2View = (BetterImageView) headerView.findViewById(R.id.table_featured2);

		// Set corners to be rounded.
		featured1View.setCornerRadius(8.0);
		featured2View.setCornerRadius(8.0);

		// Load up our images
		getImageLoader().displayImage(featured1View, structure.firstFeaturedImages.getUrlString(), true);
		getImageLoader().displayImage(featured2View, structure.secondFeaturedImages.getUrlString(), true);

		// Listen to featured clicks
		featured1View.setOnClickListener(new FirstFeaturedClickListener(this));
		featured2View.setOnClickListener(new SecondFeaturedClickListener(this));

		setFeaturedRow(featured1Overlay, structure.firstFeaturedTitle, R.id.table_featured1_title, structure.firstFeaturedSubtitle, R.id.table_featured1_subtitle);
		setFeaturedRow(featured2Overlay, structure.secondFeaturedTitle, R.id.table_featured2_title, structure.secondFeaturedSubtitle, R.id.table_featured2_subtitle);

		// Null data and false keep the header from being selected or clicked as a row.
		getListView().addHeaderView(headerView, null, false);
	}
}
