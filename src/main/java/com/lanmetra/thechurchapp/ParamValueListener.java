/*
 * SAX end-of-text callback bound to a number element nested in params; it writes the body into the
 * NumberedParam's number, the same field the param listener fills.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

/**
 * Handles the end of a XML "number" element, to parse item properties
 */
class ParamValueListener implements EndTextElementListener {
    
    final PhoneParamParser owner;
    final NumberedParam item;
    
    ParamValueListener(PhoneParamParser owner, NumberedParam item) {
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public void end(String body) {
        // Text is stored untrimmed and unvalidated, exactly as the parser delivers it.
        this.item.number = body;
    }
}
