/*
 * Checks two pieces of app-wide wiring in Robolectric. Exactly one receiver, of the connectivity
 * receiver class, must be registered for connectivity changes, and it must accept one broadcast
 * without throwing. The session timer must leave no new "Timer-" thread running once it has
 * finished.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.lanmetra.util.ConnectivityChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class TheChurchAppTest {
	@Test
	public void connectivityBroadcastReachesTheReceiver() {
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// This lists the receivers that Robolectric would deliver a connectivity-change intent to.
		List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change);
		assertEquals(1, receivers.size());
		assertTrue(receivers.get(0) instanceof ConnectivityChangeReceiver);
		// onReceive is called directly, and the test passes as long as it does not throw.
		receivers.get(0).onReceive(RuntimeEnvironment.getApplication(), change);
	}

	@Test
	public void theSessionTimerEndsItsThread() throws Exception {
		// The threads alive beforehand are recorded so that only threads started by this test are
		// judged.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		// sessionStarted is cleared so that trackSession starts a new session and its timer.
		org.robolectric.util.ReflectionHelpers.setStaticField(TheChurchApp.class, "sessionStarted", false);
		TheChurchApp.resetSessionTimer();
		TheChurchApp.trackSession(RuntimeEnvironment.getApplication());
		Thread.sleep(1000);
		for (Thread thread : Thread.getAllStackTraces().keySet())
			assertTrue(thread.getName(), before.contains(thread) || !thread.getName().startsWith("Timer-"));
	}
}
