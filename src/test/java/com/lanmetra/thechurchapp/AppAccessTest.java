/*
 * Drives the launched app through its access paths: starting another app from a detail screen,
 * typing an app code, signing in to the members area, and asking the setup manager for an app's
 * info. The UI tests call app.launch, then tap or send commands, and call app.settle before each
 * assertion, because screens and server replies arrive asynchronously.
 * AppInstance.getCurrentInstance() shows which app key is active as the user moves between the
 * main app and a sub app. The shared result field carries the setup callbacks' outcome back to the
 * assertions.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmetra.thechurchapp.setup.AppKeyCallback;
import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.util.AppInstance;

import org.junit.Test;

public class AppAccessTest extends AppTest {
	/**
	 * Written only by the AppKeyCallback instances in appInfoGivesTheStructureOfTheKeyOrAnError,
	 * and read after app.settle so the callback has had time to run.
	 */
	String result;

	@Test
	public void appDetailStartOpensTheOtherAppAndBackReturns() throws Exception {
		app.launch(1000);
		app.tapText("Youth App");
		app.settle(1000);
		assertTrue(app.shows("Grace Youth") && app.shows("Pastor Mark") && app.shows("Free"));
		app.tapText("Start");
		app.settle(1000);
		assertEquals(MainActivity.class, app.top().getClass());
		assertTrue(app.shows("Youth Events") && app.shows("Youth Blog"));
		// Starting the Youth App switches the current AppInstance to the SECONDAPP key and marks
		// it as a sub app; Back below restores the main key.
		assertEquals("SECONDAPP", AppInstance.getCurrentInstance().getAppKey());
		assertTrue(AppInstance.getCurrentInstance().isSubApp());
		app.tapText("Back");
		app.settle(1000);
		assertEquals(AppDetailActivity.class, app.top().getClass());
		assertEquals("YOUR_APP_KEY", AppInstance.getCurrentInstance().getAppKey());
		app.tapText("Choir App");
		app.settle(1000);
		app.tapText("Start");
		app.settle(1000);
		// that app has no setup: the detail stays
		assertEquals(AppDetailActivity.class, app.top().getClass());
		assertTrue(app.shows("Grace Choir") && app.shows("Start"));
	}

	@Test
	public void aTypedAppCodeOpensItsTabsAndAWrongOneShowsTheAlert() throws Exception {
		app.launch(1000);
		app.command("start AppUtilityActivity");
		app.settle(500);
		// the on-screen keyboard types text
		assertEquals(android.text.InputType.TYPE_CLASS_TEXT, ((android.widget.TextView) app.byId("#utility_input")).getInputType() & android.text.InputType.TYPE_MASK_CLASS);
		app.command("type #utility_input nosuch");
		app.command("key #utility_input send");
		app.settle(1000);
		assertTrue(app.shows("Invalid Code"));
		// Closes the Invalid Code alert so the same field can take the next code.
		app.command("back");
		app.command("type #utility_input secondapp");
		app.command("key #utility_input send");
		app.settle(1000);
		assertTrue(app.shows("Youth Events"));
		// The code was typed in lower case but is stored upper-cased as the last code used.
		assertEquals("SECONDAPP", TheChurchApp.getPreferences().getString("apputility_last_code", null));
	}

	@Test
	public void theStandInUserIsLetInAndAWrongPasswordIsRefused() throws Exception {
		app.launch(1000);
		app.tapText("Members Area");
		app.settle(1000);
		app.command("type #username member");
		app.command("type #password wrong");
		app.command("tap #sign_in_button");
		app.settle(1000);
		assertTrue(app.shows("Sign in failed. Please check your username and password.\nThe password is not right"));
		// Ignore closes the failure message; only the password is typed again, so the username
		// from the first attempt must still be in its field.
		app.tapText("Ignore");
		app.command("type #password grace");
		app.command("tap #remember_me_checkbox");
		app.command("tap #sign_in_button");
		app.settle(1000);
		assertEquals(HeaderPlainTableActivity.class, app.top().getClass());
		// the protected content is asked for with the user's name and hash
		String hash = com.lanmetra.util.hash.HashGenerator.sha1("grace");
		assertTrue(requests().contains("api.churchapp.example GET /content/plainheader.xml?username=member&hashedPassword=" + hash));
		// remember me keeps the hash, not the password, and signs in with it again
		assertEquals(hash, TheChurchApp.getPreferences().getString("authPassword", null));
		app.command("back");
		app.settle(500);
		app.command("back");
		app.settle(500);
		app.tapText("Members Area");
		app.settle(1000);
		// No field is typed before this tap, so getting back to the table depends on the
		// credentials remembered by the earlier sign-in.
		app.command("tap #sign_in_button");
		app.settle(1000);
		assertEquals(HeaderPlainTableActivity.class, app.top().getClass());
	}

	@Test
	public void aRejectionWithoutLinkReadsAsPlainRejected() {
		// A rejected element with no link yields status REJECTED and carries the element's text as
		// the message.
		AuthenticationResult rejected = new AuthenticationResultParser().parse("<response><rejected>No</rejected></response>");
		assertEquals(AuthenticationStatus.REJECTED, rejected.getStatus());
		assertEquals("No", rejected.getMessage());
	}

	@Test
	public void appInfoGivesTheStructureOfTheKeyOrAnError() throws Exception {
		app.launch(1000);
		SetupManager.getInstance().fetchAppInfo("SECONDAPP", new AppKeyCallback() {
			public void onSuccess(String structureUrl, String appKey) {
				result = appKey + " " + structureUrl;
			}

			public void onAppKeyError(Exception e) {
				result = "error";
			}
		});
		app.settle(500);
		assertEquals("SECONDAPP https://api.churchapp.example/content/youth.xml", result);
		// WRAPPED must reach onAppKeyError, replacing the earlier value of result with "error".
		SetupManager.getInstance().fetchAppInfo("WRAPPED", new AppKeyCallback() {
			public void onSuccess(String structureUrl, String appKey) {
				result = "success";
			}

			public void onAppKeyError(Exception e) {
				result = "error";
			}
		});
		app.settle(500);
		// that setup has no title
		assertEquals("error", result);
	}
}
