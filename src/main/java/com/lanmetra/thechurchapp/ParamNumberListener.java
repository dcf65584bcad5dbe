/*
 * SAX end-of-text callback that copies the element's text into the number field of the
 * NumberedParam it was built with.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Handles the end of a XML "param" element, storing it as the item's number
 */
class ParamNumberListener implements EndTextElementListener {
    
    final PhoneParamParser owner;
    final NumberedParam item;
    
    ParamNumberListener(PhoneParamParser owner, NumberedParam item) {
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public void end(String body) {
        // When both a param and a nested number element occur, the value of whichever ends later
        // overwrites the other.
        this.item.number = body;
    }
}
