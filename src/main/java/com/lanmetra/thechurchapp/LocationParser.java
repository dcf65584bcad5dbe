/*
 * Turns the XML of a single location element into a ChurchLocation by wiring SAX end-text
 * listeners for name, coordinates, service times and address lines onto one shared instance, then
 * running the parse.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

public class LocationParser {

	public LocationParser(){
	}
	
	public ChurchLocation
		parse(String xml)
	{
		ChurchLocation location = new ChurchLocation();

		// Only direct children of the location root, plus line elements under address, have
		// listeners; any other element sets nothing here.
		RootElement root = new RootElement("location");
		Element addressElem = root.getChild("address");
		root.getChild("name").setEndTextElementListener(new NameListener(this, location));
		root.getChild("latitude").setEndTextElementListener(new LatitudeListener(this, location));
		root.getChild("longitude").setEndTextElementListener(new LongitudeListener(this, location));
		root.getChild("servicetimes").setEndTextElementListener(new ServiceTimesListener(this, location));
		addressElem.getChild("line").setEndTextElementListener(new AddressLineListener(this, location));

		try {
			Xml.parse(xml, root.getContentHandler());
			Log.i("LocationParser", "Parsed");
		} catch (Exception e) {
			Log.e("LocationParser", "Error processing location: " + e.toString());
			// Any parse failure discards the partly filled location and returns null, which
			// LocationsParser skips.
			location = null;
		}

		if (location != null) {
			// Runs only after a successful parse, so the map link sees the final coordinates and
			// the extra detail rows come after it.
			location.addMapLink();
			location.addDetails(OtherFieldsParser.parse(xml));
		}

		return location;
	}

}
