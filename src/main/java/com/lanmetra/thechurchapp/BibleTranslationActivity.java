/*
 * Lets the user pick a bible translation from a list and returns the choice. onCreate hands a
 * translation parser and the section layout to the inherited initialize. The adapter it then
 * requests is built with a select listener. onVersionClicked copies the chosen language and
 * version codes into the shared bible reference and then finishes with a result.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lanmetra.thechurchapp.generic.R;

import java.util.List;

public class BibleTranslationActivity extends BibleMenuItemActivity {

	protected static String logTag = "BibleTranslationActivity";

	/**
	 * Both codes are written before finishWithResult, so the returned reference names the chosen
	 * translation in full.
	 */
	void onVersionClicked(BibleTranslation translation) {

		Log.d(logTag, "Version Clicked: " + translation.versionCode);
		bible.language = translation.languageCode;
		bible.version = translation.versionCode;
		finishWithResult();
	}

	/**
	 * Create the adapter.
	 */
	protected BibleVersionAdapter createVersionAdapter(Context context, int resources, List objects, BibleReference bible) {

		BibleTranslationSelectListener listener = new BibleTranslationSelectListener(this, this);
		return new BibleVersionAdapter(context, resources, objects, bible, listener);
	}

	@Override
	protected BibleMenuItemAdapter createAdapter(Context context, int resources, List objects, BibleReference bible) {
		return createVersionAdapter(context, resources, objects, bible);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.initialize(savedInstanceState, new BibleTranslationVersionParser(), R.layout.bible_translation_section);
	}

	// Selection is handled by the adapter's listener.
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	}
}
