/*
 * Drives the app as a device would. launch stubs storage, the media player and the audio service's
 * binding, then starts the splash screen. settle alternates running the main looper with four
 * handlers until nothing new happens for a quiet period: one brings up started activities, one
 * unwinds finished ones with their results, one creates and starts the service, and one reports
 * page loads. Commands read by run, and tests that call these methods directly, find views through
 * root(), which is the showing dialog or the foreground activity's window. stack and requestCodes
 * are added to and removed from at the same index, so they always have the same length.
 */
package com.lanmetra.thechurchapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part, as Android's activity manager would play it: starts SplashActivity, runs the
 * main looper and background work between steps, brings up each activity that the app starts and
 * takes commands (tap, type, key, back, wait, start, location, screen, shot) from the file named by
 * -Dlauncher.commands, printing the screen after each. Not part of the normal test run.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	/** The activities on the back stack, the foreground one last, with their request codes. */
	final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * Kept index for index with stack. A value of -1 means the activity was not started for a
	 * result, so finishing it delivers nothing back.
	 */
	final List<Integer> requestCodes = new ArrayList<Integer>();
	/** The intents of the activities that the app started, and those that left it for other apps. */
	final List<Intent> started = new ArrayList<Intent>();
	/**
	 * Intents whose component is not an activity class in this app's package, in start order.
	 * startActivity adds them here instead of building an activity.
	 */
	final List<Intent> leftApp = new ArrayList<Intent>();
	/**
	 * The last URL reported for each web view. handlePageLoads uses it to report a load only once,
	 * and links uses it to read the shown page rather than a later script URL.
	 */
	final Map<WebView, String> loadedPages = new HashMap<WebView, String>();
	/**
	 * The toast text already printed, so screen prints a toast only when the text changes; a
	 * second toast with the same text is not printed.
	 */
	String lastToast;
	/** The audio service, created when the app first binds it, as BIND_AUTO_CREATE would. */
	ServiceController<AudioPlayerService> playerService;
	/**
	 * Set once the service has been created, so handleServices creates it at most once, whether a
	 * bind or a start comes first.
	 */
	boolean playerServiceCreated;
	/**
	 * Counts up from 1, one per start command delivered, as the start id that the service's start
	 * command receives.
	 */
	int startId;

	/**
	 * Reads commands from stdin when -Dlauncher.commands is unset or empty. Each non-blank line
	 * that does not start with # is echoed, run, and followed by a settle of three quiet seconds
	 * and a screen print.
	 */
	@Test
	public void run() throws Exception {
		// With -Dlauncher.log set, Robolectric's log goes to stderr, apart from the screens
		// printed on stdout.
		if (System.getProperty("launcher.log") != null)
			ShadowLog.stream = System.err;
		String commands = System.getProperty("launcher.commands");
		BufferedReader in = new BufferedReader(commands == null || commands.isEmpty() ? new InputStreamReader(System.in) : new FileReader(commands));
		// The app gets three quiet seconds to come up before the first screen print and the first
		// command.
		launch(3000);
		screen();
		for (String line; (line = in.readLine()) != null; ) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				// A failing command is printed with a ! prefix and the run goes on. The settle and
				// the screen print still follow it.
				command(line);
			} catch (Exception e) {
				System.out.println("! " + e);
			}
			settle(3000);
			screen();
		}
	}

	/** Starts the app as its users do. */
	void launch(long quietMillis) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// the device's storage card is in
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// the device's media player: every source holds ten seconds of sound, ready at once
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		// The service is built here but not created; handleServices creates it on the first bind
		// or start.
		playerService = Robolectric.buildService(AudioPlayerService.class);
		// A bind to the service's component is answered with the service's own binder. The bound
		// connection that this leaves is what handleServices watches for.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(context, AudioPlayerService.class),
				playerService.get().onBind(null));
		// Request code -1: the splash screen reports no result to anyone.
		startActivity(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), -1);
		settle(quietMillis);
	}

	/** The last intent that started the activity. */
	Intent started(Class<? extends Activity> activity) {
		// Searched from the end, so the latest of several starts of the same activity wins.
		// Intents without a component, such as action-only ones, are skipped.
		for (int i = started.size() - 1; i >= 0; i--)
			if (started.get(i).getComponent() != null && started.get(i).getComponent().getClassName().equals(activity.getName()))
				return started.get(i);
		throw new AssertionError(activity.getSimpleName() + " was not started");
	}

	/** The texts on screen, in the order that the screen prints them. */
	List<String> printedTexts() {
		List<String> texts = new ArrayList<String>();
		// A depth-first walk of root(), a view before its children, so indexOf on the list
		// compares screen positions. Only TextViews that are shown count, and content descriptions
		// are left out.
		for (TextView view : views(root(), TextView.class, new ArrayList<TextView>()))
			if (view.isShown())
				texts.add(view.getText().toString());
		return texts;
	}

	boolean shows(String text) {
		// Matches a whole text or content description exactly, not a part of one. Returns false
		// when no activity exists instead of failing in root().
		return !stack.isEmpty() && findText(root(), text) != null;
	}

	void command(String line) throws Exception {
		// Splits into at most three words, so the text given to type keeps its spaces: "type #name
		// John Smith" gives "type", "#name" and "John Smith".
		String[] words = line.split("\\s+", 3);
		String verb = words[0];
		// "tap #id" clicks by resource id only when nothing follows the id; any other tap takes
		// everything after "tap " as a text to find. back goes to the latest dialog when one
		// shows, otherwise to the foreground activity. wait with no number settles for ten quiet
		// seconds, and "wait 5" for 5000 ms. start prefixes the app's package to a class name
		// without a dot. screen does nothing itself, since the screen prints after every command
		// anyway.
		if (verb.equals("tap") && words[1].startsWith("#") && words.length == 2)
			click(byId(words[1]));
		else if (verb.equals("tap"))
			tapText(line.substring(4).trim());
		else if (verb.equals("type"))
			((TextView) byId(words[1])).setText(words.length > 2 ? words[2] : "");
		else if (verb.equals("key"))
			((TextView) byId(words[1])).onEditorAction(EditorInfo.IME_ACTION_SEND);
		else if (verb.equals("back") && root() != top().getWindow().getDecorView())
			org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
		else if (verb.equals("back"))
			top().onBackPressed();
		else if (verb.equals("wait"))
			settle(words.length > 1 ? Integer.parseInt(words[1]) * 1000 : 10000);
		else if (verb.equals("start"))
			startActivity(new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1].contains(".") ? words[1] : "com.lanmetra.thechurchapp." + words[1]), -1);
		else if (verb.equals("location"))
			location(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
		else if (verb.equals("shot"))
			shot(words[1]);
		else if (!verb.equals("screen"))
			System.out.println("! unknown command: " + verb);
	}

	Activity top() {
		// Fails with IndexOutOfBoundsException on an empty stack; shows and the handlers check
		// stack before calling it.
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper and background work until quiet, bringing up started activities. */
	void settle(long quietMillis) throws Exception {
		// A hard limit of one minute, so a looper that never goes quiet cannot hang the run.
		long deadline = System.currentTimeMillis() + 60000;
		long quietSince = System.currentTimeMillis();
		// Returns once quietMillis pass with no handler doing anything. For example, settle(1000)
		// after a tap returns about one second after the last activity start, finish, service
		// command or page load.
		while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < quietMillis) {
			// the clock goes with the time that passes, so the app's timers run
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// The non-short-circuit | makes all four handlers run every round, even when an
			// earlier one has already found work.
			if (handleStartedActivities() | handleFinishedActivities() | handleServices() | handlePageLoads())
				quietSince = System.currentTimeMillis();
			// A real sleep gives background threads time to work between looper rounds, since the
			// quiet period is measured on the wall clock.
			Thread.sleep(50);
		}
	}

	boolean handleStartedActivities() {
		boolean any = false;
		// Drains every start the foreground activity has recorded and re-reads top() each time. A
		// start made by the activity that was just set up is therefore handled in the same call.
		for (ShadowActivity.IntentForResult started; !stack.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
			startActivity(started.intent, started.requestCode);
			any = true;
		}
		return any;
	}

	/** As a web view's engine would, reports each page load that is not a script as finished. */
	boolean handlePageLoads() {
		boolean any = false;
		if (!stack.isEmpty())
			for (WebView web : webViews(root(), new ArrayList<WebView>())) {
				String url = shadowOf(web).getLastLoadedUrl();
				// A load counts only when its URL differs from the one last reported for that
				// view, so reloading the same URL is not reported again. Script URLs are never
				// reported, which leaves the shown page in loadedPages.
				if (url != null && !url.startsWith("javascript:") && !url.equals(loadedPages.get(web))) {
					loadedPages.put(web, url);
					// Started and finished are sent back to back with no error in between, as a
					// load that succeeds at once.
					if (shadowOf(web).getWebViewClient() != null) {
						shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
						shadowOf(web).getWebViewClient().onPageFinished(web, url);
					}
					// A page load counts as activity even when no client exists to be told about
					// it.
					any = true;
				}
			}
		return any;
	}

	static List<WebView> webViews(View view, List<WebView> found) {
		return views(view, WebView.class, found);
	}

	/**
	 * Depth-first, a view before its children, over the whole tree including hidden views. Matches
	 * are appended to found, which is returned so callers can pass a new list inline.
	 */
	static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), type, found);
		return found;
	}

	/** The links of the page that the web view shows, text to address, as its engine would read them. */
	Map<String, String> links(WebView web) {
		// A LinkedHashMap keeps the page's link order for print. A repeated link text keeps the
		// later address, in the earlier link's position.
		Map<String, String> links = new LinkedHashMap<String, String>();
		String url = loadedPages.get(web);
		try {
			String page;
			// Script URLs and views with no page have no links. Data URLs with ;base64, are
			// decoded in place; any other URL is read again through java.net.URL.
			if (url == null || url.startsWith("javascript:"))
				return links;
			else if (url.startsWith("data:") && url.contains(";base64,"))
				page = new String(android.util.Base64.decode(url.substring(url.indexOf(";base64,") + 8), 0), "UTF-8");
			else
				page = new String(readAll(new java.net.URL(url).openStream()), "UTF-8");
			// A plain pattern, not an HTML parser: it needs the href in double quotes on an a tag.
			// The link text has its inner tags stripped and is trimmed, so <a href="/x"><b> Give
			// </b></a> gives "Give" -> /x.
			Matcher link = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL).matcher(page);
			while (link.find())
				links.put(link.group(2).replaceAll("<[^>]*>", "").trim(), link.group(1));
		} catch (Exception e) {
			// a page that cannot be read shows no links
		}
		return links;
	}

	static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads until a read returns no bytes, then closes the stream.
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	boolean handleServices() {
		boolean any = false;
		// Any bound connection creates the service, as BIND_AUTO_CREATE would.
		if (!playerServiceCreated && !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty()) {
			playerService.create();
			playerServiceCreated = any = true;
		}
		// Every queued startService intent is delivered in order, with flags 0 and the next start
		// id. A start that comes before any bind creates the service first.
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; any = true) {
			if (!playerServiceCreated) {
				playerService.create();
				playerServiceCreated = true;
			}
			playerService.withIntent(started).startCommand(0, ++startId);
		}
		return any;
	}

	boolean handleFinishedActivities() throws Exception {
		boolean any = false;
		// a tab's activity that finishes takes its tab host with it, as Android's finishFromChild does
		for (ActivityController<? extends Activity> controller : stack) {
			// A tab host that is not already finishing is finished through finishFromChild when
			// its current child finishes. The loop below then removes both in the same call.
			Activity host = controller.get();
			if (host instanceof android.app.ActivityGroup && !host.isFinishing()) {
				Activity child = ((android.app.ActivityGroup) host).getCurrentActivity();
				if (child != null && child.isFinishing())
					host.finishFromChild(child);
			}
		}
		// Walks from the top down, so removing index i leaves the indices still to visit
		// unchanged, and all finished activities are removed in one call.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity activity = stack.get(i).get();
			if (!activity.isFinishing())
				continue;
			// Only when the removed activity was the foreground one does the activity below come
			// back to the front.
			boolean wasTop = i == stack.size() - 1;
			ActivityController<? extends Activity> controller = stack.remove(i);
			// The request code is removed at the same index, so requestCodes stays aligned with
			// stack.
			int requestCode = requestCodes.remove(i);
			// Takes the finished activity through the rest of its lifecycle, down to destroy.
			controller.pause().stop().destroy();
			// A result goes back only when the activity was started for one (code 0 or more) and
			// has an activity below it. Index i - 1 is still that activity, because the removal
			// shifted nothing below i.
			if (requestCode >= 0 && i > 0) {
				// onActivityResult is protected on Activity, so it is called by reflection, with
				// the result code and intent that the finishing activity set.
				Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
				result.setAccessible(true);
				// a tab's activity asked through its tab host, so its answer goes to that tab
				Activity caller = stack.get(i - 1).get();
				if (caller instanceof android.app.ActivityGroup && ((android.app.ActivityGroup) caller).getCurrentActivity() != null)
					caller = ((android.app.ActivityGroup) caller).getCurrentActivity();
				result.invoke(caller, requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
			}
			// The new foreground activity is restarted, started and resumed, undoing the pause and
			// stop it got in startActivity when it was covered.
			if (wasTop && !stack.isEmpty())
				stack.get(stack.size() - 1).restart().start().resume();
			any = true;
		}
		return any;
	}

	void startActivity(Intent intent, int requestCode) {
		// Every intent is recorded first, so started(Class) also sees the intents that leave the
		// app.
		started.add(intent);
		ComponentName component = intent.getComponent();
		Class<? extends Activity> cls = null;
		try {
			// Only an explicit component in this app's package, naming a class that loads, is
			// started here; a class that is not found leaves cls null.
			if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
				cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			// not an activity of this app
		}
		if (cls == null) {
			leftApp.add(intent);
			// A chooser wraps its target in EXTRA_INTENT, so both intents are printed. The target
			// is removed from the printed extras so it does not show twice.
			Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			for (Intent shown : chosen != null ? new Intent[] { intent, chosen } : new Intent[] { intent }) {
				android.os.Bundle extras = shown.getExtras();
				if (extras != null)
					extras.remove(Intent.EXTRA_INTENT);
				System.out.println("LEAVES APP: action=" + shown.getAction() + " data=" + shown.getDataString() + " type=" + shown.getType()
						+ (extras != null && !extras.isEmpty() ? " extras=" + extras : ""));
			}
			return;
		}
		// The covered activity is paused and stopped unless it is already finishing;
		// handleFinishedActivities takes a finishing one down instead.
		if (!stack.isEmpty() && !top().isFinishing())
			stack.get(stack.size() - 1).pause().stop();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
		// The controller is pushed before setup, so starts the activity makes during setup are
		// read from it as top() by handleStartedActivities.
		stack.add(controller);
		requestCodes.add(requestCode);
		// setup runs create, start, post-create, resume and visible, so the new activity is in the
		// foreground when this returns.
		controller.setup();
	}

	void location(double latitude, double longitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Both providers are enabled and given the same fix, so code listening to either one
		// receives it.
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			Location location = new Location(provider);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			location.setTime(System.currentTimeMillis());
			shadowOf(manager).setProviderEnabled(provider, true);
			shadowOf(manager).simulateLocation(location);
		}
	}

	/** The window on top: a dialog that shows, or else the foreground activity's. */
	View root() {
		// Only the latest dialog is checked. Once it is dismissed, the activity's window is used
		// even if an earlier dialog still shows.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			return dialog.getWindow().getDecorView();
		return top().getWindow().getDecorView();
	}

	View byId(String name) {
		// Drops the leading #, so "#title" looks up the id title in the app's package and then in
		// android's.
		name = name.substring(1);
		Context context = RuntimeEnvironment.getApplication();
		int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
		// 0 means that no id has this name in the package.
		if (id == 0)
			id = context.getResources().getIdentifier(name, "id", "android");
		// Only a shown view counts, and the first one found depth-first, so the same id in a
		// hidden part or a later list row is not chosen.
		View view = id == 0 ? null : findVisible(root(), id);
		if (view == null)
			throw new IllegalArgumentException("no visible view #" + name);
		return view;
	}

	View findVisible(View view, int id) {
		// A hidden view hides its whole subtree, so the walk stops there.
		if (!view.isShown())
			return null;
		if (view.getId() == id)
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findVisible(((ViewGroup) view).getChildAt(i), id);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * The same walk as findVisible, matched on textOf. A parent whose content description equals
	 * the text is therefore found before its children.
	 */
	View findText(View view, String text) {
		if (!view.isShown())
			return null;
		if (text.equals(textOf(view)))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the view that shows the text, or else the link of that text on a shown web page. */
	void tapText(String text) {
		// Plain views are searched first, then the links of shown web pages, then map pins, so a
		// view's text wins over a link or pin with the same text.
		View view = findText(root(), text);
		if (view != null) {
			click(view);
			return;
		}
		for (WebView web : webViews(root(), new ArrayList<WebView>())) {
			String href = web.isShown() ? links(web).get(text) : null;
			if (href != null) {
				// The web view's client is asked first, as a web view would ask it; only when it
				// returns false does the view load the address, which handlePageLoads later
				// reports.
				if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href))
					web.loadUrl(href);
				return;
			}
		}
		for (MapView map : views(root(), MapView.class, new ArrayList<MapView>()))
			for (OverlayItem pin : pins(map))
				if (text.equals(pin.getTitle()) && map.isShown()) {
					// The pin's point is projected to map pixels and moved by the map's place in
					// the window, then touched 5 pixels above. A map at (0, 100) with the pin at
					// (40, 60) is touched at (40, 155).
					android.graphics.Point at = map.getProjection().toPixels(pin.getPoint(), null);
					int[] origin = new int[2];
					map.getLocationInWindow(origin);
					touch(origin[0] + at.x, origin[1] + at.y - 5);
					return;
				}
		throw new IllegalArgumentException("no visible view shows \"" + text + "\"");
	}

	/** The pins of the map's overlays, as the map draws them. */
	static List<OverlayItem> pins(MapView map) {
		// Reads the field named items of each ItemizedOverlay by reflection; other overlays give
		// no pins.
		List<OverlayItem> pins = new ArrayList<OverlayItem>();
		for (Overlay overlay : map.getOverlays())
			if (overlay instanceof ItemizedOverlay)
				pins.addAll((List<OverlayItem>) org.robolectric.util.ReflectionHelpers.getField(overlay, "items"));
		return pins;
	}

	/**
	 * Touches the middle of the view as a finger would; a view outside the window is clicked, or
	 * its nearest clickable ancestor, or the list row that holds it.
	 */
	void click(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The view's centre in window coordinates: a 200-wide, 40-high view at (10, 300) is
		// touched at (110, 320).
		int x = at[0] + view.getWidth() / 2;
		int y = at[1] + view.getHeight() / 2;
		View root = root();
		// A real touch is used only when the view has width and its centre falls inside the root's
		// bounds; otherwise the fallbacks below run.
		if (view.getWidth() > 0 && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight()) {
			touch(x, y);
			return;
		}
		// Climbs from the view towards the root and stops at the first view that either sits
		// directly in an AdapterView, which gets an item click at its position, or is clickable
		// and enabled, which gets performClick. At each level the AdapterView check comes first.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			if (v.isClickable() && v.isEnabled()) {
				v.performClick();
				return;
			}
		}
		// Nothing up the tree qualified, so the view itself gets performClick.
		view.performClick();
	}

	void touch(int x, int y) {
		View root = root();
		// Both events share the same down time. The up comes 50 ms later, with the looper run
		// between, which keeps it well under the long-press timeout.
		long now = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling for the long-press timeout after the up lets any tap handling that the view
		// posted run before the caller goes on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
	}

	static String textOf(View view) {
		// A TextView's text wins when it is not empty. Otherwise the content description is used,
		// so an empty TextView is found by its description, and null results when there is
		// neither.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			return ((TextView) view).getText().toString();
		return view.getContentDescription() == null ? null : view.getContentDescription().toString();
	}

	void screen() {
		if (stack.isEmpty()) {
			System.out.println("== no activity");
			return;
		}
		System.out.println("== " + top().getClass().getSimpleName());
		// The latest toast is printed once when it first appears, not again on later screens.
		String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast))
			System.out.println("toast \"" + toast + "\"");
		lastToast = toast;
		// With a dialog showing, the activity's window is printed first, then the dialog after a
		// "== dialog" line.
		if (root() != top().getWindow().getDecorView()) {
			print(top().getWindow().getDecorView(), 0);
			System.out.println("== dialog");
		}
		print(root(), 0);
	}

	void print(View view, int depth) {
		if (!view.isShown())
			return;
		String text = textOf(view);
		String name = "";
		// Only ids with a package byte in the top 8 bits are named, so ids below 0x01000000, such
		// as those from View.generateViewId, print no name. An id the resources cannot name also
		// prints none.
		if (view.getId() > 0 && (view.getId() >>> 24) != 0) {
			try {
				name = "#" + view.getResources().getResourceEntryName(view.getId()) + " ";
			} catch (RuntimeException e) {
				name = "";
			}
		}
		// A view with neither a name nor a text is not printed and adds no indentation, so its
		// children print at its depth.
		boolean interesting = !name.isEmpty() || text != null;
		if (interesting) {
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < depth; i++)
				line.append("  ");
			line.append(name).append(view.getClass().getSimpleName());
			if (text != null)
				line.append(" \"").append(text.replace("\n", "\\n")).append('"');
			if (view instanceof Checkable && ((Checkable) view).isChecked())
				line.append(" [checked]");
			if (view.isSelected())
				line.append(" [selected]");
			System.out.println(line);
		}
		// Map pins and web page details print one level deeper than their view.
		if (view instanceof MapView)
			for (OverlayItem pin : pins((MapView) view))
				System.out.println(indentOf(depth + 1) + "pin \"" + pin.getTitle() + "\" " + pin.getSnippet());
		if (view instanceof WebView) {
			StringBuilder indent = new StringBuilder();
			for (int i = 0; i <= depth; i++)
				indent.append("  ");
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			// When the last URL differs from the last reported page, for example a script run on
			// it, the page still shown is printed first.
			if (loadedPages.containsKey(view) && !loadedPages.get(view).equals(url))
				System.out.println(indent + "page " + loadedPages.get(view));
			// URLs longer than 300 characters, such as large data URLs, are cut to 300 characters
			// followed by "...".
			System.out.println(indent + (url != null && url.startsWith("javascript:") ? "script " : "page ") + (url != null && url.length() > 300 ? url.substring(0, 300) + "..." : url));
			for (Map.Entry<String, String> link : links((WebView) view).entrySet())
				System.out.println(indent + "link \"" + link.getKey() + "\" -> " + link.getValue());
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), interesting ? depth + 1 : depth);
	}

	static String indentOf(int depth) {
		StringBuilder indent = new StringBuilder();
		for (int i = 0; i < depth; i++)
			indent.append("  ");
		return indent.toString();
	}

	void shot(String file) throws Exception {
		View root = root();
		// A view that is not laid out still gets a 1x1 bitmap, since createBitmap refuses sizes of
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// The quality value is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("shot " + file);
	}
}
