/*
 * Lists the chapters of one book and hands the chosen chapter back. initialize loads the rows with
 * BibleChapterParser and BibleChapterAdapter. The title bar then shows the book's display name
 * from bible, which is read only after initialize. A pick stores the chapter id in bible and
 * returns through finishWithResult.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lanmetra.thechurchapp.generic.R;

import java.util.List;

public class BibleChapterActivity extends BibleMenuItemActivity {
	protected static String logTag = "BibleChapterActivity";

	protected BibleChapterAdapter createChapterAdapter(Context context, int textViewResourceId,
			List objects, BibleReference reference) {
		return new BibleChapterAdapter(context, textViewResourceId, objects, reference);
	}

	@Override
	protected BibleMenuItemAdapter createAdapter(Context context, int textViewResourceId,
			List objects, BibleReference reference) {
		return createChapterAdapter(context, textViewResourceId, objects, reference);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, new BibleChapterParser(), R.layout.bible_chapter_row);
        
        TitleBar titleBar = getTitleBar();
		titleBar.setTitle(bible.bookDisplayName);
    }
	
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		super.onListItemClick(list, view, position, id);

		BibleChapter item = (BibleChapter) items.get(position);
		Log.d("BibleChapterActivity", "Bible Chapter Selected: " + item.toString());
		// Only the chapter changes; the book, version and language stay as they are in bible.
		bible.chapter = item.chapterId;
		finishWithResult();
	}
}
