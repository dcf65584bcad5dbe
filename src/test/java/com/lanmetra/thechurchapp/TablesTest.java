/*
 * Opens table screens from the home list and checks what they show and where a tap leads. The
 * tests cover a plain table, the featured items, the photo carousel and the email share. Screens
 * are reached by tapping their row text after launch, and checked through the top activity and the
 * intents that left the app.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;

import org.junit.Test;

public class TablesTest extends AppTest {
	void open(String row) throws Exception {
		app.launch(1000);
		app.tapText(row);
		app.settle(1000);
	}

	@Test
	public void plainTableShowsItsRowsAndATapOpensTheRowsHandler() throws Exception {
		open("Plain Header");
		assertEquals(HeaderPlainTableActivity.class, app.top().getClass());
		// Every row title is checked, plus the month "DEC" and the day "20" of a dated row.
		for (String row : new String[] { "Grace Upon Grace", "The Good Shepherd", "Light of the World", "DEC", "20" })
			assertTrue(row, app.shows(row));
		app.tapText("Light of the World");
		app.settle(1000);
		assertEquals(EventActivity.class, app.top().getClass());
		// The event screen receives the tapped row's name as its altTitle extra.
		assertEquals("Light of the World", app.top().getIntent().getStringExtra("altTitle"));
	}

	@Test
	public void featuredTableShowsBothFeaturedItemsAndOpensThem() throws Exception {
		open("Featured");
		assertTrue(app.shows("Advent Series") && app.shows("Christmas Eve") && app.shows("Four weeks of hope"));
		app.tapText("Christmas Eve");
		app.settle(1000);
		assertEquals(EventActivity.class, app.top().getClass());
	}

	@Test
	public void carouselShowsTheTextOfThePageItMovesTo() throws Exception {
		open("Photos");
		assertTrue(app.shows("Sunrise over the hills"));
		((ViewPager) app.top().findViewById(R.id.large_carousel)).setCurrentItem(1, false);
		app.settle(1000);
		assertEquals("The harbour at noon", ((TextView) app.top().findViewById(R.id.description)).getText().toString());
	}

	@Test
	public void emailShareSendsTheSubjectAndBody() throws Exception {
		open("Photos");
		app.tapText("Email");
		app.settle(500);
		// The intent that left the app wraps the send intent in EXTRA_INTENT, the way a chooser
		// does, so the send intent is taken out of it.
		Intent send = app.leftApp.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Photo: Sunrise over the hills", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("A photo from Grace Church: Sunrise over the hills", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
