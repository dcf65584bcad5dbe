/*
 * Launches the app and checks what comes up: the main screen with its five tabs and the first
 * tab's content, and the title bar's dimmed tint. It also checks the failure screen when setup of
 * an unknown key fails on all three hosts, and the subtabs shown after tapping Connect.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmetra.util.AppInstance;

import org.junit.Test;

import java.util.List;

public class LaunchTest extends AppTest {
	@Test
	public void launchShowsOneTabPerStructureTab() throws Exception {
		// Returns only after one quiet second in which no activity, service or page work happens,
		// so the screen is checked once it has come up.
		app.launch(1000);
		assertEquals(MainActivity.class, app.top().getClass());
		for (String tab : new String[] { "Media", "Connect", "Blog", "Bible", "More" })
			assertTrue(tab, app.shows(tab));
		// the first tab's table screen is its content
		assertTrue(app.shows("Sunday Sermon"));
		// a bright theme colour is dimmed for the title bar
		TitleBar bar = Launcher.views(app.top().getWindow().getDecorView(), TitleBar.class, new java.util.ArrayList<TitleBar>()).get(0);
		// White has full brightness and no saturation, which makes it the bright case to be
		// dimmed.
		bar.setTitleBarColor(android.graphics.Color.WHITE);
		// Reads the field named barView by reflection, since the test needs the drawable behind
		// the bar.
		android.view.View barView = org.robolectric.util.ReflectionHelpers.getField(bar, "barView");
		android.graphics.drawable.GradientDrawable tint = (android.graphics.drawable.GradientDrawable) ((android.graphics.drawable.LayerDrawable) barView.getBackground())
				.findDrawableByLayerId(com.lanmetra.thechurchapp.generic.R.id.titlebar_tint);
		// White, at HSV value 1.0, must come out at value 0.75 with the same hue and saturation,
		// that is the grey HSV (0, 0, 0.75).
		assertEquals(android.graphics.Color.HSVToColor(new float[] { 0, 0, 0.75f }), tint.getColor().getDefaultColor());
	}

	@Test
	public void setupFailingOnEveryHostShowsFailure() throws Exception {
		// the setup of an app key that the server does not know fails
		AppInstance.setCurrentInstance(AppInstance.getInstance("NOSUCHAPP", false));
		// The key is set before launch so that every setup attempt uses it.
		app.launch(1000);
		assertEquals(FailureActivity.class, app.top().getClass());
		List<String> requests = requests();
		// Each of the three hosts must have been sent the setup GET by the time the failure screen
		// shows.
		for (String host : new String[] { "api", "api1", "api2" })
			assertTrue(host, requests.contains(host + ".churchapp.example GET " + setupPathIn(requests, host)));
	}

	@Test
	public void subtabsTabShowsItsSubtabs() throws Exception {
		app.launch(1000);
		// Tapping only records the start; settle brings up the tab's content before its texts are
		// checked.
		app.tapText("Connect");
		app.settle(1000);
		for (String subtab : new String[] { "Events", "Sermons", "Places" })
			assertTrue(subtab, app.shows(subtab));
		assertTrue(app.shows("Christmas Eve Service"));
	}

	/**
	 * Returns the path and query of the first request to this host for the NOSUCHAPP setup, so the
	 * caller need not know the query. For example "api1.churchapp.example GET
	 * /apps/NOSUCHAPP/setup?a=1" gives "/apps/NOSUCHAPP/setup?a=1", everything after "GET ". The
	 * prefix "api." never matches a request to "api1.".
	 */
	static String setupPathIn(List<String> requests, String host) {
		for (String request : requests)
			if (request.startsWith(host + ".churchapp.example GET /apps/NOSUCHAPP/setup?"))
				return request.substring(request.indexOf("GET ") + 4);
		// "(none)" is not a path, so the caller's contains check fails for a host that was never
		// asked.
		return "(none)";
	}
}
