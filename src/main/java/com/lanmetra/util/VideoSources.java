/*
 * Collects an item's video URLs keyed by quality and picks one to play. The EnumMap iterates in
 * declaration order.
 */
package com.lanmetra.util;

import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

/**
 * The video URLs of one item by quality.
 */
public class VideoSources {
	private final EnumMap<VideoQuality, URL> urls = new EnumMap<VideoQuality, URL>(VideoQuality.class);

	/** A null URL is not kept. */
	public void putUrl(VideoQuality quality, URL url) {
		if (url != null)
			urls.put(quality, url);
	}

	public boolean hasMp4() {
		for (VideoQuality quality : urls.keySet())
			if (quality.isMp4())
				return true;
		return false;
	}

	/** The highest mp4, else the highest m3u8, else the plain video URL; null when there is none. */
	public URL getBestUrl() {
		// Unknown is the fallback when no ranked quality is present.
		URL best = urls.get(VideoQuality.Unknown);
		VideoQuality bestQuality = null;
		for (Map.Entry<VideoQuality, URL> entry : urls.entrySet()) {
			VideoQuality quality = entry.getKey();
			if (quality == VideoQuality.Unknown)
				continue;
			// An mp4 always beats an m3u8, and within one format the later constant wins. Example:
			// mp4_480 and m3u8_1080 give mp4_480, because m3u8_1080 is not mp4.
			if (bestQuality == null || (quality.isMp4() == bestQuality.isMp4() ? quality.compareTo(bestQuality) > 0 : quality.isMp4())) {
				bestQuality = quality;
				best = entry.getValue();
			}
		}
		return best;
	}
}
