/*
 * Each click on the attached view asks the given BibleActivity to open its Bible menu, whichever
 * view was clicked.
 */
package com.lanmetra.thechurchapp;

import android.view.View;

class BibleButtonClickListener implements View.OnClickListener {
	final BibleActivity outer;
	final BibleActivity activity;

	BibleButtonClickListener(BibleActivity outer, BibleActivity activity) {
		this.outer = outer;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openBibleMenu();
	}
}
