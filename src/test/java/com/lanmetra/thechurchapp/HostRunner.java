/*
 * Runs each test in Robolectric's sandbox but keeps the org.apache.http package out of the
 * sandbox's instrumenting class loader. Those classes then load from the test class path and not
 * from the copies in Robolectric's Android jar.
 */
package com.lanmetra.thechurchapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The host's part: Robolectric's Android jar carries a few old org.apache.http classes that do not
 * fit the Apache HttpClient the app is built with; the app's HTTP classes come from that client only.
 */
public class HostRunner extends RobolectricTestRunner {
	public HostRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The default configuration for the method is kept as a whole; only the one package is
		// excluded from it.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("org.apache.http").build();
	}
}
