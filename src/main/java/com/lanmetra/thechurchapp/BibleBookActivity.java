/*
 * Lists the books of the current Bible version and, on a pick, opens BibleChapterActivity for that
 * book. Rows come from BibleBookParser through the base class's initialize, shown with
 * BibleBookAdapter. A pick works on a copy of the reference, so the shared bible changes only when
 * the chapter screen returns RESULT_OK. That result is then copied in and passed on by
 * finishWithResult.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lanmetra.thechurchapp.generic.R;

import java.util.List;

public class BibleBookActivity extends BibleMenuItemActivity {
	protected static String logTag = "BibleBookActivity";
	/**
	 * Filled with language, version and book id.
	 */
	private static String chaptersUrlFormat = "http://bible-dev.example/bible/chapters/%s/%s/%s.json";
	
	private BibleReference createBibleFromBook(BibleBook book) {
		Log.d("BibleBookActivity", "Bible Book Selected: " + book.toString());
		BibleReference newBible = new BibleReference();
		// Copies the current reference through its string form, so changes to newBible leave bible
		// untouched until a result comes back.
		newBible.updateFromString(bible.toString());
		newBible.book = book.bookId;
		newBible.bookDisplayName = book.bookName;
		newBible.chapter = getStartChapter(book);
		return newBible;
	}
	
	private void openChapters(BibleReference newBible) {
		Intent intent = new Intent();
		intent.setClass(this, BibleChapterActivity.class);
		intent.putExtra("bibleUrl", newBible.toString());
		
		// list of available chapters for the selected book
		String contentUrl = String.format(chaptersUrlFormat, newBible.language, newBible.version, newBible.book);
		intent.setData(Uri.parse(contentUrl));
		startActivityForResult(intent, 1);
	}

	private String getStartChapter(BibleBook book) {
		// Keeps the current chapter when the same book is picked again, otherwise starts at "1".
		// For example, with the reader on book X chapter 5, picking X gives "5" and any other book
		// gives "1".
		return (book.bookId.equals(bible.book)) ? bible.chapter : "1";
	}
	
	/**
	 * Protected factory that createAdapter delegates to, so the adapter type can be replaced by
	 * overriding it.
	 */
	protected BibleBookAdapter createBookAdapter(Context context, int textViewResourceId,
			List objects, BibleReference reference) {
		return new BibleBookAdapter(context, textViewResourceId, objects, reference);
	}

	@Override
	protected BibleMenuItemAdapter createAdapter(Context context, int textViewResourceId,
			List objects, BibleReference reference) {
		return createBookAdapter(context, textViewResourceId, objects, reference);
	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		// -1 is RESULT_OK; on cancel this screen stays open and bible is unchanged.
		if (j == -1) {
			String bibleUrl = intent.getDataString();
			bible.updateFromString(bibleUrl);
			finishWithResult();
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, new BibleBookParser(), R.layout.bible_book_row);
    }
	
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		super.onListItemClick(list, view, position, id);

		BibleBook item = (BibleBook) items.get(position);
		BibleReference newBible = createBibleFromBook(item);
		openChapters(newBible);
	}
}
