/*
 * Tests the locations feature end to end and in parts. With a simulated fix, the Nearby list
 * orders places by distance and opens a detail screen whose phone row dials out of the app. A map
 * pin opens a bubble, and the bubble opens the detail screen. The parser, distance ranges, sorting
 * and map URIs are checked on hand-built places, and the field adapter is checked for what reused
 * row views show.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmetra.util.LocationHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class LocationsTest extends AppTest {
	static final String LOCATIONS = "https://api.churchapp.example/content/locations.xml";

	@Test
	public void nearbyListsTheNearestFirstAndATapShowsTheDetailRows() throws Exception {
		app.launch(1000);
		// The fix is set after launch and before the locations screen starts.
		app.location(39.79, -89.64);
		app.startActivity(new NavigationRequest("locations", LOCATIONS).createIntent(RuntimeEnvironment.getApplication()), -1);
		app.settle(1000);
		app.tapText("Nearby");
		app.settle(1000);
		// Distances are shown with two decimals followed by the word Miles.
		assertTrue(app.shows("0.79 Miles") && app.shows("13.83 Miles") && app.shows("77.33 Miles"));
		List<String> order = app.printedTexts();
		// printedTexts lists texts in screen order, so the indexOf comparisons check that the
		// places are listed nearest first.
		assertTrue(order.indexOf("Grace Downtown") < order.indexOf("Grace West") && order.indexOf("Grace West") < order.indexOf("Grace Lakeside"));
		app.tapText("Grace Downtown");
		app.settle(1000);
		assertEquals(LocationDetailActivity.class, app.top().getClass());
		assertTrue(app.shows("Sundays 9 & 11 AM") && app.shows("John Smith") && app.shows("Get Directions"));
		// The phone number's row is tapped by its text. The dial intent leaves the app, so it is
		// found as the first entry of leftApp rather than on the stack.
		app.tapText("5550100");
		app.settle(500);
		assertEquals("tel:5550100", app.leftApp.get(0).getDataString());
	}

	@Test
	public void aPinShowsItsBubbleAndTheBubbleItsDetail() throws Exception {
		app.launch(1000);
		app.startActivity(new NavigationRequest("locations", LOCATIONS).createIntent(RuntimeEnvironment.getApplication()), -1);
		app.settle(1000);
		// This tap finds no view with the title, so tapText touches the map pin with that title,
		// which opens its bubble with the address.
		app.tapText("Grace West");
		app.settle(500);
		assertTrue(app.shows("20 Prairie Road New Berlin"));
		// Now the bubble shows the title as a view, and views come before pins in tapText, so this
		// tap hits the bubble and opens the detail screen.
		app.tapText("Grace West");
		app.settle(1000);
		assertEquals(LocationDetailActivity.class, app.top().getClass());
	}

	@Test
	public void aLocationKnowsItsDistanceRangeAndFields() {
		// The XML entities are decoded: &amp; in the name and in the service times reads as &.
		ChurchLocation location = (ChurchLocation) new LocationsParser().parse("<data><locations><location><name>A &amp; B</name>"
				+ "<latitude>39.7817</latitude><longitude>-89.6501</longitude><servicetimes>9 &amp; 11</servicetimes>"
				+ "<address><line>1 Main</line><line>Town</line></address><otherfields><field><name>Pastor</name><value>Jo</value></field>"
				+ "</otherfields></location></locations></data>").getLocations().get(0);
		assertEquals("A & B", location.name);
		// The address lines are joined with one space.
		assertEquals("1 Main Town", location.getAddressInline());
		assertEquals(13.34, location.distanceTo(39.8017, -89.9001), 0.01);
		// The three values pin the range boundaries: 9.9 is within 10 miles, 13.83 within 20
		// miles, and 20.5 beyond 20 miles.
		assertEquals(DistanceRange.Within10Miles, location.rangeFor(9.9));
		assertEquals(DistanceRange.Within20Miles, location.rangeFor(13.83));
		assertEquals(DistanceRange.MoreThan20Miles, location.rangeFor(20.5));
		boolean pastor = false;
		for (LocationRow row : location.getDetails())
			pastor |= "Jo".equals(row.value);
		assertTrue(pastor);
	}

	@Test
	public void directionsStartFromTheFixWhenThereIsOne() throws Exception {
		ChurchLocation location = new ChurchLocation();
		location.setLatitude(39.7817);
		location.setLongitude(-89.6501);
		location.addAddressLine("1 Main");
		// Without a fix, the map URI is a geo: URI with the place's coordinates and zoom 16.
		assertEquals("geo:39.7817,-89.6501?z=16", location.getMapsUri().toString());
		app.location(39.79, -89.64);
		// The fix is simulated before the helper starts.
		LocationHelper.getInstance().start();
		java.util.Locale locale = java.util.Locale.getDefault();
		try {
			// a comma as the decimal mark
			java.util.Locale.setDefault(java.util.Locale.GERMANY);
			// Under the German default the expected URI still uses dots and six decimals, so the
			// formatting must not follow the default locale.
			assertEquals("http://maps.google.com/maps?saddr=39.790000,-89.640000&daddr=1+Main@39.781700,-89.650100", location.getMapsUri().toString());
		} finally {
			// The default is restored in finally, so a failed assertion does not leave the German
			// locale for later tests.
			java.util.Locale.setDefault(locale);
		}
		// places less than a mile apart still sort nearest first
		ChurchLocation here = new ChurchLocation();
		here.setLatitude(39.79);
		here.setLongitude(-89.64);
		ChurchLocation halfAMile = new ChurchLocation();
		halfAMile.setLatitude(39.797);
		halfAMile.setLongitude(-89.64);
		ChurchLocation[] places = { halfAMile, here };
		// The places are given in reverse order, so the sort must move here ahead of halfAMile.
		java.util.Arrays.sort(places);
		// An identity check: the same object, not just an equal one.
		assertTrue(places[0] == here);
	}

	@Test
	public void aReusedFieldRowShowsOnlyItsOwnParts() {
		LocationRow valueOnly = new LocationRow();
		valueOnly.value = "Open daily";
		LocationRow keyValue = new LocationRow();
		keyValue.name = "Pastor";
		keyValue.value = "Jo";
		UrlHolder directions = new UrlHolder();
		// Three rows: a value-only field, a name-and-value field, and a link holder, which has a
		// different view type.
		OtherFieldsAdapter adapter = new OtherFieldsAdapter(RuntimeEnvironment.getApplication(), java.util.Arrays.asList(valueOnly, keyValue, directions));
		android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
		android.view.View row = adapter.getView(0, null, parent);
		// The value-only row's view is handed back for the name-and-value row, as a list recycles
		// views, and its key part must show again.
		row = adapter.getView(1, row, parent);
		assertEquals(android.view.View.VISIBLE, row.findViewById(com.lanmetra.thechurchapp.generic.R.id.row_key).getVisibility());
		// The link row has its own view type, so a list never hands it a field row's view.
		assertTrue(adapter.getItemViewType(2) != adapter.getItemViewType(1));
		// the last row has no separator, also in a view that showed one
		row = adapter.getView(0, null, parent);
		assertEquals(android.view.View.VISIBLE, row.findViewById(com.lanmetra.thechurchapp.generic.R.id.row_separator).getVisibility());
		// Row 0's view, which showed a separator, is passed in for row 2, the last row, and must
		// come back with the separator gone.
		row = adapter.getView(2, row, parent);
		assertEquals(android.view.View.GONE, row.findViewById(com.lanmetra.thechurchapp.generic.R.id.row_separator).getVisibility());
	}
}
