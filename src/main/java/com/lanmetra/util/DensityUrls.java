/*
 * Holds one image's URLs for different screens and picks one each time getUrl is called. It asks
 * DisplayUtils about the current screen on every call rather than caching the choice.
 */
package com.lanmetra.util;

import java.net.URL;

public class DensityUrls {
    private URL stagingUrl;
    private URL doubleUrl;
    private URL defaultUrl;
    private URL networkUrl;

    /**
     * Precedence: tablets take the double URL then staging, hdpi devices staging then the double
     * URL, and ldpi devices the network URL. Everything else, and any unset choice, falls back to
     * the default, which may be null.
     */
    public URL getUrl() {
        // Example: a tablet with only the default and staging URLs set skips the first branch and
        // returns staging.
        if (DisplayUtils.isTablet() && doubleUrl != null) {
            return doubleUrl;
        } else if (DisplayUtils.isTablet() && stagingUrl != null) {
            return stagingUrl;
        } else if (DisplayUtils.isHdpi() && stagingUrl != null) {
            return stagingUrl;
        } else if (DisplayUtils.isHdpi() && doubleUrl != null) {
            return doubleUrl;
        } else if (DisplayUtils.isLdpi() && networkUrl != null) {
            return networkUrl;
        } else {
            return defaultUrl;
        }
    }

    public void setDefaultUrl(URL defaultUrl) {
        this.defaultUrl = defaultUrl;
    }
    
    /**
     * Null when getUrl finds nothing, so callers get null rather than an exception.
     */
    public String getUrlString() {
    	URL url = getUrl();
    	return url != null ? url.toString() : null;
    }
    
    public void setDoubleUrl(URL doubleUrl) {
		this.doubleUrl = doubleUrl;
	}
}
