/*
 * Configures the table for the grouped style by setting its layout, row layout and background
 * color resources and by reporting the grouped table style.
 */
package com.lanmetra.thechurchapp;

import com.lanmetra.thechurchapp.generic.R;

public class GroupedTableActivity extends TableActivity {

	@Override
	protected void createCallback() {
		layoutResId = R.layout.table_grouped;
		rowLayoutResId = R.layout.table_row_grouped;
		backgroundColorResId = R.color.grouped_background;
	}

	@Override
	protected TableStyle getTableStyle() {
		return TableStyle.TABLE_STYLE_GROUPED;
	}

}
