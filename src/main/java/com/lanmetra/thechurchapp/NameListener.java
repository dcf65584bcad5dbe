/*
 * Sets the location's name from the name element's text after TextParser.parseText; a second name
 * element overwrites the first.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class NameListener
	implements EndTextElementListener
{
	NameListener(LocationParser parser_, ChurchLocation location_){
		this.parser = parser_;
		this.location = location_;
	}

	final LocationParser parser;
	final ChurchLocation location;

	public void
		end(String body)
	{
		location.name = TextParser.parseText("LocationParser", body);
	}
}
