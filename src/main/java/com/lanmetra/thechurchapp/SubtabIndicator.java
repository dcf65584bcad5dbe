/*
 * Builds one segment of a segmented subtab header. The constructor inflates the indicator layout,
 * hides the end pieces that do not fit the tab's place in the row, and sets the label; the label's
 * shadow then follows the selection state.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

public class SubtabIndicator extends LinearLayout {
	private TextView label;
	private int position;

	/**
	 * Index 0 gives -1 (first), the last index gives 1, any other index gives 0; the first test
	 * wins, so a lone tab (index 0, count 1) is drawn as first.
	 */
	private void computePosition(int index, int count) {
		if (index == 0) {
			position = -1;
		} else if (index + 1 == count) {
			position = 1;
		} else {
			position = 0;
		}
	}

	/**
	 * Called on every drawable state change, so the shadow flips with selection without any other
	 * call.
	 */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (isSelected()) {
			// dark shadow above the text
			label.setShadowLayer(0.1f, 0, -1f, Color.parseColor("#99000000"));
		} else {
			// light shadow below the text
			label.setShadowLayer(0.1f, 0, 1f, Color.parseColor("#CCFFFFFF"));
		}
	}

	public SubtabIndicator(Context context, String title, int index, int count) {
		super(context);
		View view = ViewInflater.inflate(R.layout.subtabs_indicator, this, context);
		computePosition(index, count);
		switch (position) {
		case -1:
			view.findViewById(R.id.segment_right).setVisibility(View.GONE);
			view.findViewById(R.id.segment_divider).setVisibility(View.GONE);
			break;
		case 0:
			view.findViewById(R.id.segment_left).setVisibility(View.GONE);
			view.findViewById(R.id.segment_right).setVisibility(View.GONE);
			break;
		case 1:
			view.findViewById(R.id.segment_left).setVisibility(View.GONE);
			break;
		}
		label = (TextView) view.findViewById(R.id.tab_label);
		label.setText(title);
		invalidate();
	}
}
