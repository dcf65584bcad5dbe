/*
 * Holds one church place: name, up to three address lines, coordinates, a distance range and a
 * list of detail rows shown to the user. LocationParser and its listeners fill it through setters,
 * addAddressLine, addServiceTime, addMapLink and addDetails; views then read its address, distance
 * and map URI, and compareTo orders it by distance. Distance, ordering and the map URI all read
 * the last position from LocationHelper at call time, so their results change once a position is
 * known. A coordinate of exactly 0 counts as absent.
 */
package com.lanmetra.thechurchapp;

import android.net.Uri;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.lanmetra.util.LocationHelper;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChurchLocation implements Serializable, Comparable {

	public String name = null;
	private DistanceRange distanceRange = DistanceRange.Unknown;
	private String addressLine1 = null;
	private String addressLine2 = null;
	private String addressLine3 = null;
	private double latitude = 0;
	private double longitude = 0;
	private ArrayList details = new ArrayList();

	/**
	 * Converts degrees to the integer microdegrees GeoPoint uses, truncating toward zero; 40.7128
	 * becomes 40712800.
	 */
	private GeoPoint toGeoPoint(double latitude, double longitude) {
		return new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));
	}

	private String formatAddress(String sep1, String sep2) {
		String addr =
			(addressLine1 != null ? addressLine1 : "") +
			(sep1 != null ? sep1 : "") +
			(addressLine2 != null ? addressLine2 : "") +
			(sep2 != null ? sep2 : "") +
			(addressLine3 != null ? addressLine3 : "");
		addr = addr.trim();
		return addr;
	}

	public double distanceTo(double latitude, double longitude) {
		return LocationHelper.distanceMiles(this.latitude, this.longitude, latitude, longitude);
	}

	/**
	 * Without a fix, this falls back to DistanceRange declaration order. With one, the nearer
	 * place comes first.
	 */
	public int compareDistance(ChurchLocation loc2) {
		int d = 0;
		if (LocationHelper.getInstance().getLastGeoPoint() != null) {
			double curLat = LocationHelper.getInstance().getLastGeoPoint().getLatitudeE6() / 1e6;
			double curLong = LocationHelper.getInstance().getLastGeoPoint().getLongitudeE6() / 1e6;

			double dist1 = this.distanceTo(curLat, curLong);
			double dist2 = loc2.distanceTo(curLat, curLong);
			// Orders by distance from the current position; 2.5 miles against 7.0 miles gives a
			// negative value, so this place sorts first.
			d = Double.compare(dist1, dist2);
		}
		else {
			// The ordinal difference follows enum declaration order, so Within10Miles (0) against
			// MoreThan20Miles (2) gives -2; two Unknown places compare equal.
			d = distanceRange.ordinal() - loc2.getDistanceRange().ordinal();
		}
		return d;
	}

	public DistanceRange getDistanceRange(){
		return this.distanceRange;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setDistanceRange(DistanceRange northEast){
		this.distanceRange = northEast;
	}

	/**
	 * Fills slots in order 1, 2, 3; a null line is ignored and a fourth non-null line is logged
	 * and dropped.
	 */
	public void addAddressLine(String line) {
		if (line != null) {
			if (addressLine1 == null) {
				addressLine1 = line;
			}
			else if (addressLine2 == null) {
				addressLine2 = line;
			}
			else if (addressLine3 == null) {
				addressLine3 = line;
			}
			else {
				Log.e("Location", "Attempt to add more than three address lines");
			}
		}
	}

	public void addServiceTime(String name, String value) {
		LocationRow serviceTime = new LocationRow();
		serviceTime.name = name;
		serviceTime.value = value;
		// Inserting at index 0 puts service times ahead of rows added earlier, and a later call
		// lands ahead of an earlier one.
		details.add(0, serviceTime);
	}

	public void addDetails(List otherDetails) {
		details.addAll(otherDetails);
	}

	/**
	 * Returns the live list, recreating it if null, so callers never get null and their changes
	 * affect this location.
	 */
	public List<LocationRow> getDetails() {
		if (details == null) {
			details = new ArrayList();
		}
		return details;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * The upper bound of each range is inclusive: 10 gives Within10Miles, 10.01 and 20 give
	 * Within20Miles, 20.5 gives MoreThan20Miles, and a negative value such as the -1 from
	 * getDistanceMiles, or NaN, gives Unknown.
	 */
	public DistanceRange rangeFor(double distanceMiles){
		return
			distanceMiles >= 0 && distanceMiles <= 10
				? DistanceRange.Within10Miles
				: (distanceMiles > 10 && distanceMiles <=20 //If the distance is between the 10 and 20...
					? DistanceRange.Within20Miles // We are Withing 20 miles.
					: (distanceMiles > 20)
						? DistanceRange.MoreThan20Miles//If >20
						: DistanceRange.Unknown //Default Group Distance Range.
				)
			;
	}

	/**
	 * The row is added only when both coordinates are non-zero, and its URI is built now, so it
	 * reflects the position known at this moment.
	 */
	public void addMapLink() {
		if (hasCoordinates()) {
			UrlHolder url = new UrlHolder();
			url.setUrl(getMapsUri().toString());
			details.add(url);
		}
	}

    @Override
    public int compareTo(Object arg0) {
        // Comparing against anything other than a ChurchLocation throws ClassCastException from
        // this cast.
        return this.compareDistance((ChurchLocation)arg0);
    }

	public boolean hasAddress() {
		return addressLine1 != null || addressLine2 != null || addressLine3 != null;
	}

	public boolean hasCoordinates() {
		return latitude != 0 && longitude != 0;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public GeoPoint getGeoPoint() {
		return toGeoPoint(latitude, longitude);
	}

	public Uri getMapsUri() {
		Uri uri = null;
		if (LocationHelper.getInstance().getLastGeoPoint() != null) {
			double curLat = LocationHelper.getInstance().getLastGeoPoint().getLatitudeE6() / 1e6;
			double curLong = LocationHelper.getInstance().getLastGeoPoint().getLongitudeE6() / 1e6;

			// Locale.US keeps a dot as the decimal mark for %f, which prints six decimals; the
			// current position is the start, and the destination is the URL-encoded inline address
			// followed by @latitude,longitude.
			String url = String.format(Locale.US, "http://maps.google.com/maps?saddr=%f,%f&daddr=%s@%f,%f",
					curLat,
					curLong,
					URLEncoder.encode(getAddressInline()),
					latitude,
					longitude);

			Log.d("Location", "Google Maps Uri: " + url);

			uri = Uri.parse(url);

		}
		else {
			Log.d("Location", "Google Maps Uri: geo:" + latitude + "," + longitude + "?z=16");
			// Without a known position, a geo: URI at zoom 16 centres on the place instead of
			// giving directions.
			uri = Uri.parse("geo:" + latitude + "," + longitude + "?z=16");
		}

		return uri;
	}

	public String getAddressBlock() {
		return formatAddress("\n", " ");
	}

	public String getAddressInline() {
		return formatAddress(" ", " ");
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public double getDistanceMiles() {
		double distanceMiles;
		if (LocationHelper.getInstance().getLastGeoPoint() != null) {
			double curLat = LocationHelper.getInstance().getLastGeoPoint().getLatitudeE6() / 1e6;
			double curLong = LocationHelper.getInstance().getLastGeoPoint().getLongitudeE6() / 1e6;
			distanceMiles = this.distanceTo(curLat, curLong);
		}
		else {
			// -1 marks an unknown distance; callers test for a negative value rather than for
			// zero.
			distanceMiles = -1;
		}
		return distanceMiles;
	}



}
