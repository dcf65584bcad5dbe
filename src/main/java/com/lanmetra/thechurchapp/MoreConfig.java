/*
 * Holds the values parsed from the More feed: public text and URL fields set directly by the
 * element listeners, two button lists, and two image lists from which getImages picks one.
 */
package com.lanmetra.thechurchapp;

import com.lanmetra.util.DisplayUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MoreConfig {

	public String title;
	public String description;
	public URL mapUrl;
	public URL giveUrl;
	public URL twitterUrl;
	public URL facebookUrl;
	public List<ScreenConfig> primaryButtons = new ArrayList<ScreenConfig>();
	public List<ScreenConfig> secondaryButtons = new ArrayList<ScreenConfig>();
	private List images;
	private List altImages;

	public MoreConfig() {
	}

	/**
	 * Null and empty both count as absent, so an empty alternate list never wins.
	 */
	private boolean hasAltImages() {
		return altImages != null && !altImages.isEmpty();
	}

	/**
	 * Returns altImages on a tablet or an hdpi display when it has entries, otherwise images; for
	 * example, hdpi with an empty alternate list yields images, which is null if setImages never
	 * ran.
	 */
	public List<URL> getImages() {
		if (DisplayUtils.isTablet() && hasAltImages()) {
			return altImages;
		} else if (DisplayUtils.isHdpi() && hasAltImages()) {
			return altImages;
		} else {
			return images;
		}
	}

	public void setImages(List value) {
		images = value;
	}

	public void setAltImages(List value) {
		altImages = value;
	}

}
