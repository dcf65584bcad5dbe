/*
 * Forwards a selected Bible item to the activity's onVersionClicked. onSelect casts the item to
 * BibleTranslation, so it must receive only translations; any other BibleItem throws
 * ClassCastException.
 */
package com.lanmetra.thechurchapp;

class BibleTranslationSelectListener extends SelectionHandler {
    final BibleTranslationActivity activity;
    private final BibleTranslationActivity owner;

    BibleTranslationSelectListener(BibleTranslationActivity owner, BibleTranslationActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSelect(BibleItem item) {
        BibleTranslation translation = (BibleTranslation)item;
        selectTranslation(translation);
    }

    public void selectTranslation(BibleTranslation translation) {
        activity.onVersionClicked(translation);
    }
}
