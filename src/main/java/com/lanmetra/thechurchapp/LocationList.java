/*
 * Result of parsing a locations document: a title and the parsed locations in document order;
 * getLocations returns the backing list itself, so changes made through it alter this object.
 */
package com.lanmetra.thechurchapp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationList implements Serializable {

	private String title;
	private ArrayList locations = new ArrayList();

	public String getTitle() {
		return title;
	}

	public void addLocation(ChurchLocation loc) {
		locations.add(loc);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ChurchLocation> getLocations() {
		return locations;
	}

}
