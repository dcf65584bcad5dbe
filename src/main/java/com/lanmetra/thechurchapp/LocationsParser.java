/*
 * Parses a locations XML document into a LocationList: builds a DOM, serializes each location
 * element back to a string and parses that with LocationParser, then reads the title. Locations
 * that fail to parse are dropped; a document that fails to parse yields an empty list whose title
 * was never set.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import com.lanmetra.util.XmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LocationsParser {


	private String parseTitle(Document xml) {
		String title = "";
		NodeList titleNode = xml.getElementsByTagName("title");
		// Uses the first title element anywhere in the document; with none, the title is an empty
		// string.
		if (titleNode.getLength() > 0) {
			Node content = titleNode.item(0);
			// An element's own node value is always null; the text is in its child
			Node text = content.getFirstChild();
			title = text != null ? text.getNodeValue() : "";
		}
		return title;
	}

	private ChurchLocation parseLocation(String xml) {
		LocationParser locParser = new LocationParser();
		return locParser.parse(xml);
	}

	private LocationList parseLocations(Document xml) {
		LocationList locationList = new LocationList();
		NodeList locationsNode = xml.getElementsByTagName("location");
		for (int i=0; i<locationsNode.getLength(); ++i) {
			ChurchLocation location = parseLocation(XmlUtil.nodeToString(locationsNode.item(i)));
			if (location != null) {
				locationList.addLocation(location);
			}
		}
		return locationList;
	}

	public LocationList parse(String xml) {
		Document xmlDoc = null;
		try {
			xmlDoc = XmlUtil.parseXml(xml);
		} catch (Exception ex) {
			Log.e("LocationsParser", ex.toString());
			return new LocationList();
		}

		LocationList locations = parseLocations(xmlDoc);
		locations.setTitle(parseTitle(xmlDoc));

		return locations;
	}
}
