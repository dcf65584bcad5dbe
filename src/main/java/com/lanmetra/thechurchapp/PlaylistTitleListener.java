/*
 * Passes the closing text of the header's title element to the playlist's initName, naming the
 * list being built during parsing.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.NamedList;

class PlaylistTitleListener implements EndTextElementListener {
	final AudioParser parser;
	final NamedList playlist;

	PlaylistTitleListener(AudioParser parser, NamedList playlist) {
		this.parser = parser;
		this.playlist = playlist;
	}

	@Override
	public void end(String body) {
		playlist.initName(body);
	}
}
