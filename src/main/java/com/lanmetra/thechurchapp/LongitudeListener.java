/*
 * Parses the longitude element's text with TextParser.parseDouble and stores it as the location's
 * longitude; 0 is later treated as having no coordinates.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class LongitudeListener
	implements EndTextElementListener
{
	LongitudeListener(LocationParser parser_, ChurchLocation location_){
		this.parser = parser_;
		this.location = location_;
	}

	final LocationParser parser;
	final ChurchLocation location;

	public void
		end(String body)
	{
		location.setLongitude(TextParser.parseDouble("LocationParser", body));
	}
}
