/*
 * At the end of each pre button, appends a copy of the shared ScreenConfig to primaryButtons and
 * resets it. The copy is taken before the reset so the entry keeps this button's fields.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;

class PrimaryButtonEndListener implements EndElementListener {

	final MoreConfigParser parser;
	final MoreConfig config;
	final ScreenConfig screen;

	/* package */PrimaryButtonEndListener(final MoreConfigParser parser, final MoreConfig config,
			final ScreenConfig screen) {
		this.parser = parser;
		this.config = config;
		this.screen = screen;
	}

	@Override
	public void end() {
		config.primaryButtons.add(screen.copy());
		screen.reset();
	}

}
