/*
 * Click handler for one translation row: it holds the translation it was created for and passes it
 * to the SelectionHandler's onSelect.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;
import android.view.View;

class TranslationClickListener implements View.OnClickListener {
    final BibleVersionAdapter adapter;
    private final SelectionHandler listener;
    private final BibleTranslation translation;

    TranslationClickListener(BibleVersionAdapter adapter, SelectionHandler listener, BibleTranslation translation) {
        super();
        this.adapter = adapter;
        this.listener = listener;
        this.translation = translation;
    }

    @Override
    public void onClick(View v) {
        // With no handler the click is ignored, so the adapter may be built with a null listener.
        if (listener != null) {
            Log.d("BibleVersionAdapter", "Translation Clicked: " + translation.toString());
            listener.onSelect(translation);
        }
    }
}
