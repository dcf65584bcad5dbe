/*
 * One distance-range section of the nearby list: a fixed range plus the locations added to it,
 * kept in insertion order and returned as the live list.
 */
package com.lanmetra.thechurchapp;

import java.util.ArrayList;
import java.util.List;

public class LocationGroup {

	private ArrayList locations;
	private DistanceRange range;

	public LocationGroup(DistanceRange range) {
		this.range = range;
		locations = new ArrayList();
	}

	public List getLocations() {
		return locations;
	}

	public void addLocation(ChurchLocation location) {
		locations.add(location);
	}

	public DistanceRange getRange() {
		return range;
	}

}
