/*
 * Drives the sharing screens end to end. The tests sign in to Twitter from the Photos screen, post
 * a tweet, post to Facebook and share a browser page. Each one is checked against the screen that
 * is shown and against the requests the app sent.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmetra.util.TwitterClient;

import org.junit.Test;

public class SharingTest extends AppTest {
	/**
	 * Opens Twitter sharing from the Photos screen and submits the login form as user "member"
	 * with the given password.
	 */
	void signInToTwitter(String password) throws Exception {
		app.launch(1000);
		app.tapText("Photos");
		app.settle(1000);
		app.tapText("Twitter");
		app.settle(500);
		app.command("type #username member");
		app.command("type #password " + password);
		app.tapText("Log In");
		app.settle(1000);
	}

	@Test
	public void aTweetPostsTheStatusWithTheShortenedLink() throws Exception {
		signInToTwitter("grace");
		assertEquals(TwitterTweetActivity.class, app.top().getClass());
		assertTrue(app.shows("Hello, member"));
		// 140 less "Sunrise over the hills" and the short link after a space
		assertTrue(app.shows("85"));
		app.tapText("Tweet");
		app.settle(1000);
		// The server hands out the token "token-" plus the user name, so the post must carry
		// token-member together with the title and short link.
		assertTrue(requests().contains("api.twitter.example POST /statuses/update oauth_token=token-member&status=Sunrise over the hills https://short.example/s/d2c0c2d8"));
	}

	@Test
	public void aFailedSignInSaysSoAndLogoutForgetsTheAccount() throws Exception {
		signInToTwitter("wrong");
		assertTrue(app.shows("Login Failed"));
		app.command("back");
		app.command("type #password grace");
		app.tapText("Log In");
		app.settle(1000);
		// A new client on a new activity still reports a login, which shows that the login state
		// is kept beyond the screen's own client.
		assertTrue(new TwitterClient(new TwitterTweetActivity()).isLoggedIn());
		app.tapText("Log out");
		app.settle(500);
		assertFalse(new TwitterClient(new TwitterTweetActivity()).isLoggedIn());
	}

	@Test
	public void aFacebookShareAuthorizesAndPostsTheItemsText() throws Exception {
		app.launch(1000);
		app.tapText("Photos");
		app.settle(1000);
		app.tapText("Facebook");
		app.settle(500);
		app.tapText("Post");
		app.settle(1000);
		assertTrue(requests().contains("graph.facebook.example POST /me/feed message=Sunrise over the hills"));
		// a closed screen's sharing bar no longer hears the session
		app.command("back");
		app.settle(500);
		// The manager is a singleton, so a screen that never removed its listener would stay in
		// this list after it closed.
		assertTrue(((java.util.List) org.robolectric.util.ReflectionHelpers.getField(com.lanmetra.facebook.FacebookManager.getInstance(), "listeners")).isEmpty());
	}

	@Test
	public void theBrowsersActionsShareThePageOnTwitter() throws Exception {
		app.launch(1000);
		app.tapText("Church Website");
		app.settle(1000);
		app.tapText("Actions");
		app.tapText("Post Link to Twitter");
		app.settle(500);
		assertEquals(TwitterLoginActivity.class, app.top().getClass());
		// The login screen gets the address of the page the browser was showing as its "url"
		// extra.
		assertEquals("https://api.churchapp.example/content/page.html", app.top().getIntent().getStringExtra("url"));
	}
}
