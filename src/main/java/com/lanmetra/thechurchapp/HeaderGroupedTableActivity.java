/*
 * A grouped table with a banner header loaded from the structure's banner images. The header is
 * added as an unselectable list row, so every list position is shifted back by one.
 */
package com.lanmetra.thechurchapp;

import android.view.View;
import android.widget.ImageView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

public class HeaderGroupedTableActivity extends GroupedTableActivity {
	
	@Override
	protected int toPosition(int position) {
		return position - 1;	// because of the header at position 0
	}

	@Override
	protected void onPrepare() {
		View headerView = ViewInflater.inflate(R.layout.table_header, null, this);
		ImageView banner = (ImageView) headerView.findViewById(R.id.table_banner);
		getImageLoader().displayImage(banner, structure.bannerImages.getUrlString(), true);
		getListView().addHeaderView(headerView, null, false);
	}

}
