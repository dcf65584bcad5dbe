/*
 * Holds one parsed media item and answers playback and schedule questions about it. isPlayable
 * decides from the stream path, the stream source's mp4 entry, or the extension of the source's
 * best URL. The date checks compare the current time with startDate and endDate, and toAudioTrack
 * copies the fields the audio player needs into a new AudioTrack.
 */
package com.lanmetra.thechurchapp;

import android.os.Build;

import com.lanmetra.util.DensityUrls;
import com.lanmetra.util.NetworkUtil;
import com.lanmetra.util.VideoSources;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data holder for one media detail. The link holders and lists start non-null, so callers can read
 * or add to them before any parsing.
 */
public class MediaDetail {

	public String title;
	public String headerTitle;
	public DensityUrls artwork = new DensityUrls();
	public DensityUrls albumArt = new DensityUrls();
	public VideoSources streamSource = new VideoSources();
	public String description;
	public String streamPath;
	public String subtitle;
	public double duration;
	public Date startDate;
	public Date endDate;
	public SharingInfo sharing;
	/**
	 * Defaults to true, so an item whose document never sets this flag stays downloadable, and
	 * toAudioTrack passes that on.
	 */
	public boolean downloadable = true;
	public List<String> tags = new ArrayList<String>();
	public List<ScreenConfig> preButtons = new ArrayList<ScreenConfig>();
	public List<ScreenConfig> postButtons = new ArrayList<ScreenConfig>();
	/**
	 * Written only through setUrl. It is separate from the stream source, and toAudioTrack uses it
	 * as the audio URL.
	 */
	private URL url;

	public MediaDetail() {
	}

	/**
	 * Maps this item onto an AudioTrack. tags is passed by reference, so later edits to either
	 * list show in both. The audio URL stays null until setUrl has been called.
	 */
	public AudioTrack toAudioTrack() {
		AudioTrack info = new AudioTrack();
		info.title = title;
		info.artist = subtitle;
		info.alternativeRows = tags;
		info.albumArtUrl = albumArt.getUrl();
		info.setAudioUrl(this.getUrl());
		info.duration = duration;
		info.downloadable = downloadable;
		return info;
	}

	public void setUrl(URL value) {
		url = value;
	}

	public boolean isPlayable() {
		// Starts true, so the stream-path and mp4 cases return true without any extension check.
		// For example, with no stream path, no mp4 entry and a best URL with extension "mov", the
		// final branch sets false.
		boolean playable = true;

		// items with a stream path or an mp4 source are always playable
		if (!hasStreamPath() && !streamSource.hasMp4()) {

			// make sure we have a valid stream format
			String type = NetworkUtil.getExtensionFromUrl(getStreamUrl());
			// A null extension means not playable. An empty extension counts as playable, as do
			// mp4, 3gp and m4v, and m3u8 on API 15 and up.
			if (type == null) {
				playable = false;
			} else {
				// hls streams are only playable from API 15 on
				if ("m3u8".equals(type) && Build.VERSION.SDK_INT < 15)
					playable = false;
				else if (!"m3u8".equals(type) && !type.equals("mp4") && !type.equals("3gp") && !type.equals("") && !type.equals("m4v"))
					playable = false;
			}
		}

		return playable;
	}

	public boolean hasStreamPath() {
		// Any non-null value counts, even an empty string, and that alone makes isPlayable return
		// true.
		return streamPath != null;
	}

	public boolean hasDates() {
		return startDate != null && endDate != null;
	}

	/**
	 * The date checks all return false unless both startDate and endDate are set.
	 */
	public boolean isNotYetStarted() {
		Date now = new Date();
		// For example, if startDate is tomorrow and endDate next week, this is true while isAiring
		// and isExpired are both false.
		return hasDates() && now.compareTo(startDate) < 0;
	}

	public boolean isExpired() {
		Date now = new Date();
		// At exactly endDate, neither this nor isAiring is true.
		return hasDates() && now.compareTo(endDate) > 0;
	}

	/**
	 * The comparisons are strict, so at exactly startDate or endDate this returns false.
	 */
	public boolean isAiring() {
		Date now = new Date();
		return hasDates() && now.compareTo(startDate) > 0 && now.compareTo(endDate) < 0;
	}

	public URL getStreamUrl() {
		// Which quality counts as best is decided by VideoSources.getBestUrl, not here.
		return streamSource.getBestUrl();
	}

	public String getStreamPath() {
		return streamPath;
	}

	public URL getUrl() {
		return url;
	}

	/**
	 * Returns null when artwork holds no URL.
	 */
	public String getArtworkUrl() {
		String value = null;
		// This local shadows the url field, so the audio URL set by setUrl plays no part in the
		// artwork result.
		URL url = artwork.getUrl();
		if (url != null) {
			value = url.toString();
		}
		return value;
	}
}
