/*
 * Declaration order matters: compareTo ranks qualities by it. isMp4 checks the name prefix, so
 * Unknown counts as neither mp4 nor m3u8.
 */
package com.lanmetra.util;

/**
 * The kinds of video source an item may offer, lowest quality first within each format.
 */
public enum VideoQuality {
	Unknown, mp4_320, mp4_360, mp4_480, mp4_720, mp4_1080, mp4_2k, mp4_4k, m3u8_320, m3u8_480, m3u8_720, m3u8_1080, m3u8_2k, m3u8_4k;

	public boolean isMp4() {
		return name().startsWith("mp4");
	}
}
