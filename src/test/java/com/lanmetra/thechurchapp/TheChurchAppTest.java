package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lanmetra.thechurchapp.generic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TheChurchAppTest {
	@Test
	public void applicationReadsItsPreferencesFromTheNamedFile() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(context instanceof TheChurchApp);
		context.getSharedPreferences(context.getString(R.string.preferences), Context.MODE_PRIVATE).edit().putInt("probe", 7).commit();
		assertEquals(7, TheChurchApp.getPreferences().getInt("probe", 0));
	}
}
