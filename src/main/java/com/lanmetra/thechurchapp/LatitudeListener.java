/*
 * Parses the latitude element's text with TextParser.parseDouble and stores it on the location
 * being built; a stored value of 0 later counts as having no coordinates.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class LatitudeListener
	implements EndTextElementListener
{
	LatitudeListener(LocationParser parser_, ChurchLocation location_){
		this.parser = parser_;
		this.location = location_;
	}

	final LocationParser parser;
	final ChurchLocation location;

	public void
		end(String body)
	{
		double temp = TextParser.parseDouble("LocationParser", body);
		location.setLatitude(temp);
	}


}
