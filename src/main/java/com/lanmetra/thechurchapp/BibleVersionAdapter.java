/*
 * Shows one BibleVersion per list row: bindVersion writes the language name in the header and adds
 * one child row per translation. Each child row gets its version name and a click listener that
 * reports the translation to the SelectionHandler. It also gets an indicator marking the currently
 * selected version and language.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.util.List;

public class BibleVersionAdapter extends BibleMenuItemAdapter {

    private SelectionHandler listener;

    public BibleVersionAdapter(Context context, int resourceId, List items, BibleReference settings, SelectionHandler listener) {
        super(context, resourceId, items, settings);
        this.listener = listener;
    }

    private View.OnClickListener createTranslationClickListener(BibleTranslation translation) {
        return new TranslationClickListener(this, listener, translation);
    }

    /**
     * Reuses a child found under that id; otherwise inflates a new row and appends it to the
     * group.
     */
    private View getRowView(ViewGroup viewGroup) {
        View rowView = viewGroup.findViewById(R.layout.bible_translation_row);
        if (rowView == null)
        {
            rowView = ViewInflater.inflate(R.layout.bible_translation_row, null, context);
            viewGroup.addView(rowView);
        }

        return rowView;
    }

    private void bindTranslation(ViewGroup parentView, BibleTranslation translation) {
        View rowView = getRowView(parentView);
        TextView translationName = (TextView)rowView.findViewById(R.id.bible_translation_name);
        translationName.setText(translation.versionName);
        translationName.setOnClickListener(createTranslationClickListener(translation));

        ImageView currentIndicator = (ImageView)rowView.findViewById(R.id.bible_translation_current);
        // The codes are joined and compared without case, so "ESV"+"eng" matches settings
        // "esv"+"ENG". A null part becomes the text "null", so setRowIndicator gets non-null
        // strings from this call.
        setRowIndicator(currentIndicator, translation.versionCode + translation.languageCode, settings.version + settings.language);
    }

    @Override
    protected void bindView(int position, View existingView, BibleItem item) {
        bindVersion(position, existingView, (BibleVersion)item);
    }

    protected void bindVersion (int position, View existingView, BibleVersion version)
    {
        TextView headerView = (TextView)existingView.findViewById(R.id.bible_translation_header_name);
        ViewGroup rowsView = (ViewGroup)existingView.findViewById(R.id.bible_translation_rows);
        // A recycled row still holds the previous language's translation rows, so they are cleared
        // before the new ones are added.
        rowsView.removeAllViews();
        headerView.setText(version.language.languageName);

        Log.d("BiblerVersionAdapter", version.language.languageCode + " has " + Integer.toString(version.translations.size()) + " versions");
        for (int i = 0; i < version.translations.size(); i++) {
            BibleTranslation translation = (BibleTranslation)version.translations.get(i);
            bindTranslation(rowsView, translation);
        }
    }
}
