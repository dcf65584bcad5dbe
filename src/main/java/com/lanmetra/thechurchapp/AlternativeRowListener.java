/*
 * Appends each URL-decoded alternativeRow text, in document order, to a list that
 * AudioTrack.deserialize attaches to the track only after the whole parse succeeds.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import java.net.URLDecoder;
import java.util.ArrayList;

final class AlternativeRowListener implements EndTextElementListener {
    final ArrayList rows;
    
    AlternativeRowListener(ArrayList rows) {
	this.rows = rows;
    }
    
    @Override
    public void end(String body) {
	rows.add(URLDecoder.decode(body));
    }
}
