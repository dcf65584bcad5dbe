/*
 * Distance buckets whose declaration order sets ChurchLocation's fallback sort order, with
 * toString returning the display label.
 */
package com.lanmetra.thechurchapp;

public enum DistanceRange {
	Within10Miles("Within 10 Miles"),
	Within20Miles("Within 20 Miles"),
	MoreThan20Miles("More Than 20 Miles"),
	Unknown("");
	
	private final String label;

	private DistanceRange(String label){
		this.label = label;
	}
	
	@Override
	public String toString() {
		return this.label;
	}
}
