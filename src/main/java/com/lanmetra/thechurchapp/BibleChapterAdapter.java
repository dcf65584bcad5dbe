/*
 * Binds chapter rows of the Bible menu: each chapter's name fills the row's text view, and
 * setRowIndicator gets the row's image, the chapterId and the reference's current chapter.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;

import java.util.List;

public class BibleChapterAdapter extends BibleMenuItemAdapter {

	public BibleChapterAdapter(Context context, int textViewResourceId, List<BibleItem> rows, BibleReference settings) {
		super(context, textViewResourceId, rows, settings);
	}
	
	protected void bindChapter(int pos, View v, BibleChapter c) {
		Log.d("BibleChapterAdapter", "setupReusableView::BibleChapter: " + c.toString());
		final TextView tvName = (TextView) v.findViewById(R.id.bible_chapter_name);
		final ImageView ivCurrent = (ImageView) v.findViewById(R.id.bible_chapter_current);
		tvName.setText(c.chapterName);
		setRowIndicator(ivCurrent, c.chapterId, settings.chapter);
	}
	
	@Override
	protected void bindView(int pos, View v, BibleItem i) {
		// Only BibleChapter items are allowed here; any other BibleItem throws ClassCastException.
		bindChapter(pos, v, (BibleChapter)i);
	}
	
}
