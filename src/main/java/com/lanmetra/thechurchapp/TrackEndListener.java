/*
 * Runs as each song element closes: records any local download path for the shared track, appends
 * a copy to the playlist, then clears it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndElementListener;
import android.util.Log;

import com.lanmetra.util.NamedList;

class TrackEndListener implements EndElementListener{
	final AudioParser parser;
	final AudioTrack track;
	final NamedList playlist;

	TrackEndListener(AudioParser parser, AudioTrack track, NamedList playlist) {
		this.parser = parser;
		this.track = track;
		this.playlist = playlist;
	}

	@Override
	public void end() {
				
		AudioTrackDownloadManager manager = AudioTrackDownloadManager.getInstance();
		String localFile = manager.getLocalPath(track);		
		
		track.setDownloadedFilePath(localFile);
		// A copy is added because the same track object is reused for every song in the feed.
		playlist.getItems().add(track.copy());
		
		Log.i("AudioParser", "Added to playlist: " + track.title);

		track.clear();
	}
}
