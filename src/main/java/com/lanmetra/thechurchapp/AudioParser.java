/*
 * Builds a NamedList playlist from a feed XML string using android.sax callbacks: the header title
 * names the list, and each song element under the required songs element becomes one track. A
 * single mutable AudioTrack is shared by every song-field listener, which fill it as child
 * elements close; the song end listener then copies it into the list and clears it. Any parse
 * failure, including a missing songs element or a song without a name, surfaces as a
 * RuntimeException wrapping the cause.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import com.lanmetra.util.NamedList;

import java.util.ArrayList;

public class AudioParser {
	// Constructor
	public AudioParser() {}

	public NamedList parse(String xml) {
		final NamedList playlist = new NamedList();
		
		playlist.setItems(new ArrayList());

		final AudioTrack track = new AudioTrack();

		RootElement root = new RootElement("data");

		Element headerEle = root.getChild("header");
		Element songsEle = root.requireChild("songs");
		Element songEle = songsEle.getChild("song");				

		Element titleEle = headerEle.getChild("title");
		titleEle.setEndTextElementListener(new PlaylistTitleListener(this, playlist));

		Element trackNameEle = songEle.requireChild("name");
		trackNameEle.setEndTextElementListener(new TrackNameListener(this, track));

		Element artistEle = songEle.getChild("artist");
		artistEle.setEndTextElementListener(new TrackArtistListener(this, track));
		
		Element linkEle = songEle.getChild("link");
		linkEle.setEndTextElementListener(new TrackLinkListener(this, track));

		Element albumArtEle = songEle.getChild("albumart");
		albumArtEle.setEndTextElementListener(new TrackAlbumArtListener(this, track));

		// Both albumart listeners write the same field, so whichever albumart element closes last
		// within a song decides the stored URL.
		Element albumArtDoubleEle = songEle.getChild(
				"http://dashboard.thechurchapp.org/platform/feeds/schemas/double/", "albumart");
		albumArtDoubleEle.setEndTextElementListener(new TrackAlbumArtDoubleListener(this, track));

		Element durationEle = songEle.getChild("duration");
		durationEle.setEndTextElementListener(new TrackDurationListener(this, track));
		
		Element downloadableEle = songEle.getChild("downloadable");
		downloadableEle.setEndTextElementListener(new TrackDownloadableListener(this, track));

		songEle.setEndElementListener(new TrackEndListener(this, track, playlist));

		try {
			Xml.parse(xml, root.getContentHandler());

			Log.i("AudioParser", "Parsed");

			return playlist;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
