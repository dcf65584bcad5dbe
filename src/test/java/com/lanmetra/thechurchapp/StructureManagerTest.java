/*
 * Checks how StructureManager reads a structure document. The tests cover which handler a tab
 * takes, how the theme colour is derived, and what happens when a tab has no handler or an empty
 * one. The helper builds one tab named Home with the icon star, inside a header and tab of the
 * test's choosing.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class StructureManagerTest {
	static String structure(String header, String tab) {
		return "<structure><header>" + header + "</header><tabs><tab><name>Home</name><icon>star</icon>" + tab + "</tab></tabs></structure>";
	}

	@Test
	public void tabsTakeTheAndroidHandlerOverThePlainOne() {
		StructureManager manager = new StructureManager();
		// The android handler and link are given before the plain ones and still win.
		manager.parse(structure("", "<handlerandroid>rss</handlerandroid><handler>plain</handler><linkandroid>https://x.example/feed</linkandroid><url>https://x.example/t.xml</url>"));
		assertFalse(manager.hasError());
		ScreenConfig tab = (ScreenConfig) manager.getTabs().get(0);
		assertEquals("Home", tab.getTitle());
		// The icon text ends up in the tab's label field.
		assertEquals("star", tab.label);
		assertEquals(ContentType.RSSList, tab.getActiveHandler().getType());
		assertEquals("https://x.example/feed", tab.getActiveHandler().getDataString());
	}

	@Test
	public void themeColorIsTheHexColorElseTheComponents() {
		StructureManager hex = new StructureManager();
		// The hex colour and the components disagree: #FF0000 is red while the components say
		// blue. The hex value wins.
		hex.parse(structure("<color><hex>#FF0000</hex><red>0</red><green>0</green><blue>255</blue></color>", "<handler>plain</handler>"));
		assertEquals(Color.RED, hex.getThemeColor());
		StructureManager rgb = new StructureManager();
		rgb.parse(structure("<color><red>0</red><green>128</green><blue>255</blue></color>", "<handler>plain</handler>"));
		// Without a hex value, the red, green and blue elements give Color.rgb(0, 128, 255).
		assertEquals(Color.rgb(0, 128, 255), rgb.getThemeColor());
	}

	@Test
	public void aTabWithoutItsRequiredHandlerIsAnError() {
		StructureManager manager = new StructureManager();
		manager.parse("<structure><tabs><tab><name>Home</name><icon>star</icon></tab></tabs></structure>");
		assertTrue(manager.hasError());
		// a tab whose handler names no screen is left out
		StructureManager empty = new StructureManager();
		// An empty handler drops the tab silently, since only the tab list is checked here, not
		// hasError.
		empty.parse(structure("", "<handler></handler>"));
		assertTrue(empty.getTabs().isEmpty());
	}
}
