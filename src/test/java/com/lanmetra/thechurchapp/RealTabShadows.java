/*
 * Runs the platform's real tab host in Robolectric tests by leaving the framework classes
 * unshadowed and replacing only the local activity manager. When the tab host asks for a tab's
 * content, startActivity builds the child activity through Robolectric, links it to the hosting
 * activity, drives it to resumed and returns its window. The host's own lifecycle calls then reach
 * the children through the dispatch methods. The children map and the current tab id are the state
 * that all of these methods share.
 */
package com.lanmetra.thechurchapp;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's part: Robolectric's own shadows of the tab classes record tabs without showing them
 * or starting their activities. These empty shadows take their place, so Android's real tab host
 * and tab widget run, and the child activities of a tab are brought up through Robolectric, as the
 * platform's activity thread would. Registered in robolectric.properties.
 */
public class RealTabShadows {
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * Children are keyed by tab id. current holds the id of the tab that was last shown, and it
	 * may name an id whose activity has since been destroyed, so every use checks the map first.
	 */
	@Implements(LocalActivityManager.class)
	public static class ChildActivities {
		@RealObject
		LocalActivityManager real;
		/**
		 * A LinkedHashMap keeps the order in which tabs were first started, so dispatchStop and
		 * removeAllActivities visit the children in that order.
		 */
		final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<String, ActivityController<? extends Activity>>();
		String current;

		/** Brings up the tab's activity, or resumes it when the same intent is already running. */
		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			ActivityController<? extends Activity> child = children.get(id);
			// filterEquals compares action, data, type, class, package and categories but not
			// extras. A tab id that comes back with a different intent therefore gets a new
			// activity, while one whose intent differs only in extras keeps the running one.
			if (child != null && !child.get().getIntent().filterEquals(intent)) {
				destroyActivity(id, true);
				child = null;
			}
			// The tab that was shown is paused before another one comes up, which matches the
			// order the platform uses when tabs are switched.
			if (current != null && !current.equals(id) && children.containsKey(current))
				children.get(current).pause();
			if (child == null) {
				// mParent of the real manager is the activity that hosts the tabs, and each child
				// is given it as its parent.
				Activity parent = ReflectionHelpers.getField(real, "mParent");
				child = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
				ReflectionHelpers.setField(Activity.class, child.get(), "mParent", parent);
				child.create();
				// The field is written again after create, because the attach step inside create
				// may replace it. The shadow's parent is set as well so that Robolectric's own
				// lookups see the same activity.
				ReflectionHelpers.setField(Activity.class, child.get(), "mParent", parent);
				org.robolectric.Shadows.shadowOf(child.get()).setParent(parent);
				// A child is put in the map only after it has been fully started, so one whose
				// creation throws is never recorded.
				child.start().postCreate(null).resume();
				children.put(id, child);
			} else if (!id.equals(current)) {
				child.resume();
			}
			current = id;
			// The real tab host takes the decor view of this window as the tab's content.
			return child.get().getWindow();
		}

		@Implementation
		protected Window destroyActivity(String id, boolean finish) {
			ActivityController<? extends Activity> child = children.remove(id);
			if (child == null)
				return null;
			child.pause().stop().destroy();
			return child.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// Gives null before any tab has started, or after the current tab has been removed.
			return current == null || !children.containsKey(current) ? null : children.get(current).get();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return children.containsKey(id) ? children.get(id).get() : null;
		}

		/**
		 * Resume and pause reach only the shown tab. Stop, below, reaches every child.
		 */
		@Implementation
		protected void dispatchResume() {
			if (getCurrentActivity() != null)
				children.get(current).resume();
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (getCurrentActivity() != null)
				children.get(current).pause();
		}

		@Implementation
		protected void dispatchStop() {
			for (ActivityController<? extends Activity> child : children.values())
				child.stop();
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			removeAllActivities();
		}

		@Implementation
		protected void removeAllActivities() {
			// The keys are copied first because destroyActivity removes entries from the map, and
			// removing them while iterating the live key set would throw
			// ConcurrentModificationException.
			for (String id : children.keySet().toArray(new String[0]))
				destroyActivity(id, true);
			// current is cleared so that the next startActivity does not try to pause a tab that
			// is gone.
			current = null;
		}
	}
}
