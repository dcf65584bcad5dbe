/*
 * Receives the text of each address line element during a location parse, runs it through
 * TextParser.parseLine and hands it to the location, which fills its next free address slot.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class AddressLineListener
	implements EndTextElementListener
{
	AddressLineListener(LocationParser parser_, ChurchLocation location_){
		this.parser = parser_;
		this.location = location_;
	}

	final LocationParser parser;
	final ChurchLocation location;

	public void
		end(String body)
	{
		location.addAddressLine(TextParser.parseLine("LocationParser", body));
	}
}
