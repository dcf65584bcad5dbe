/*
 * Gives every screen test a clean start: before each test it clears the current AppInstance and
 * sets the static instance field of each app singleton to null, so the next getInstance call
 * builds fresh state. It also empties the request log, so requests() reports only this test's
 * traffic.
 */
package com.lanmetra.thechurchapp;

import com.lanmetra.thechurchapp.setup.SetupManager;
import com.lanmetra.util.AppInstance;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Runs the app through the launcher against the stand-in server (started by stubs/test.sh), with
 * the app's singletons new for each test.
 */
@RunWith(HostRunner.class)
public abstract class AppTest {
	static final String REQUESTS = "target/stubs/requests.log";

	final Launcher app = new Launcher();

	@Before
	public void resetApp() throws Exception {
		AppInstance.setCurrentInstance(null);
		ReflectionHelpers.setStaticField(SetupManager.class, "instance", null);
		ReflectionHelpers.setStaticField(StructureManager.class, "instance", null);
		ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
		ReflectionHelpers.setStaticField(AudioTrackDownloadManager.class, "instance", null);
		ReflectionHelpers.setStaticField(com.lanmetra.util.LocationHelper.class, "instance", null);
		ReflectionHelpers.setStaticField(com.lanmetra.facebook.FacebookManager.class, "instance", null);
		// Writing zero bytes truncates the log or creates it; the target/stubs directory must
		// already exist, or Files.write throws.
		Files.write(Paths.get(REQUESTS), new byte[0]);
	}

	/** The requests that the stand-in server has had since the test began. */
	static List<String> requests() throws Exception {
		return Files.readAllLines(Paths.get(REQUESTS));
	}
}
