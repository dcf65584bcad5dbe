/*
 * Opens content screens directly by handler type and checks what they show and where their buttons
 * lead. open() launches the app, then starts the intent that a NavigationRequest builds from a
 * handler name and a URL under CONTENT, so no menu taps are needed. Intents that leave the app are
 * read from app.leftApp, and activities the app starts for itself from app.started.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ContentScreensTest extends AppTest {
	static final String CONTENT = "https://api.churchapp.example/content/";

	/** Opens the content with the handler type, as a tapped row would. */
	void open(String type, String content) throws Exception {
		app.launch(1000);
		app.startActivity(new NavigationRequest(type, CONTENT + content).createIntent(RuntimeEnvironment.getApplication()), -1);
		app.settle(1000);
	}

	@Test
	public void detailShowsTheItemAndItsButtonsOpenTheirTargets() throws Exception {
		open("detail", "sermon.xml");
		// Each text is passed as the assert message, so a failure names the missing string.
		for (String text : new String[] { "Grace Upon Grace", "Pastor John", "December 6, 2026", "45 minutes", "Advent" })
			assertTrue(text, app.shows(text));
		app.tapText("Advent Series");
		app.settle(1000);
		assertEquals(GroupedTableActivity.class, app.top().getClass());
		// onBackPressed is called on the activity directly to return to the detail screen.
		app.top().onBackPressed();
		app.settle(500);
		app.tapText("Christmas Eve");
		app.settle(1000);
		assertEquals(EventActivity.class, app.top().getClass());
	}

	@Test
	public void eventEmailAndPhoneGiveTheirIntents() throws Exception {
		open("eventDetail", "event.xml");
		app.tapText("Email");
		app.settle(500);
		app.tapText("+1 555-0100");
		app.settle(500);
		// The email action arrives wrapped as the EXTRA_INTENT of the first intent that left the
		// app; the dial intent is the second.
		Intent email = app.leftApp.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("office@grace.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(Intent.ACTION_DIAL, app.leftApp.get(1).getAction());
		// an international number keeps its plus
		assertEquals("tel:+15550100", app.leftApp.get(1).getDataString());
	}

	@Test
	public void theSlideShowAdvancesOncePerIntervalAndRestsOffScreen() throws Exception {
		open("more", "more.xml");
		com.lanmetra.widgets.SlideShowImageView show = Launcher.views(app.top().getWindow().getDecorView(),
				com.lanmetra.widgets.SlideShowImageView.class, new java.util.ArrayList<com.lanmetra.widgets.SlideShowImageView>()).get(0);
		// The show's bitmap list is refilled with three copies of its first image, so the index
		// has room to advance.
		java.util.List images = show.getBitmapCollection();
		Object image = images.get(0);
		images.clear();
		for (int i = 0; i < 3; i++)
			images.add(image);
		// Advancing the main looper by 10.5 seconds must move the index from 0 to exactly 1.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10500));
		assertEquals(1, (int) (Integer) org.robolectric.util.ReflectionHelpers.getField(show, "currentIndex"));
		app.command("back");
		app.settle(200);
		// After the screen is left, 20 more seconds of looper time leave the index at 1, so the
		// show does not advance off screen.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
		assertEquals(1, (int) (Integer) org.robolectric.util.ReflectionHelpers.getField(show, "currentIndex"));
	}

	@Test
	public void moreShowsItsTitleAndItsMapOpensTheLocations() throws Exception {
		open("more", "more.xml");
		assertTrue(app.shows("About Us") && app.shows("Staff"));
		app.tapText("Map");
		app.settle(500);
		assertTrue(app.started(LocationsActivity.class).getDataString().equals(CONTENT + "locations.xml"));
	}

	@Test
	public void moreButtonsOpenTheirOwnTargetsPastAHiddenLink() throws Exception {
		open("more", "more.xml");
		// the iTunes button between Our Story and Staff is hidden
		app.tapText("Staff");
		app.settle(1000);
		assertEquals(TableActivity.class, app.top().getClass());
	}

	@Test
	public void countdownBeforeTheEventAndConclusionAfterIt() throws Exception {
		open("detail", "upcoming.xml");
		// upcoming.xml yields a countdown text that starts with "Begins in ", and concluded.xml
		// the fixed concluded text.
		assertTrue(((TextView) app.top().findViewById(R.id.detail_countdown)).getText().toString().startsWith("Begins in "));
		open("detail", "concluded.xml");
		assertEquals("Event Concluded", ((TextView) app.top().findViewById(R.id.detail_countdown)).getText().toString());
	}
}
