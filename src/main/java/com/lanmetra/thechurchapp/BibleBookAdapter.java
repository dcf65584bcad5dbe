/*
 * Binds rows of the Bible book menu: each book's name fills the row's text view, and
 * setRowIndicator gets the row's image, its bookId and the reference's current book.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;

import java.util.List;

public class BibleBookAdapter extends BibleMenuItemAdapter {


	public BibleBookAdapter(Context context, int textViewResourceId, List<BibleItem> rows, BibleReference bibleSettings) {
		super(context, textViewResourceId, rows, bibleSettings);
	}
	
	protected void bindBook(int pos, View v, BibleBook b) {
		final TextView tvName = (TextView) v.findViewById(R.id.bible_book_name);
		final ImageView ivCurrent = (ImageView) v.findViewById(R.id.bible_book_current);
		tvName.setText(b.bookName);
		setRowIndicator(ivCurrent, b.bookId, settings.book);
	}
	
	@Override
	protected void bindView(int pos, View v, BibleItem i) {
		// Every row must hold a BibleBook; any other BibleItem throws ClassCastException here.
		bindBook(pos, v, (BibleBook)i);
	}

}
