/*
 * Stores the servicetimes element's raw text, not passed through TextParser, as a detail row
 * labelled Service Times at the front of the location's details.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class ServiceTimesListener
	implements EndTextElementListener
{
	ServiceTimesListener(LocationParser parser_, ChurchLocation location_){
		this.parser = parser_;
		this.location = location_;
	}

	final LocationParser parser;
	final ChurchLocation location;

	public void
		end(String body)
	{
		location.addServiceTime("Service Times", body);
	}
}
