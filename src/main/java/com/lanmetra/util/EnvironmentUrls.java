package com.lanmetra.util;

import java.net.URL;

public class EnvironmentUrls {
    private URL stagingUrl;
    private URL productionUrl;
    private URL defaultUrl;
    private URL networkUrl;

    /**
     * Precedence: tablets take production then staging, hdpi devices staging then production, and
     * ldpi devices the network URL. Everything else, and any unset choice, falls back to the
     * default, which may be null.
     */
    public URL getUrl() {
        if (DisplayUtils.isTablet() && productionUrl != null) {
            return productionUrl;
        } else if (DisplayUtils.isTablet() && stagingUrl != null) {
            return stagingUrl;
        } else if (DisplayUtils.isHdpi() && stagingUrl != null) {
            return stagingUrl;
        } else if (DisplayUtils.isHdpi() && productionUrl != null) {
            return productionUrl;
        } else if (DisplayUtils.isLdpi() && networkUrl != null) {
            return networkUrl;
        } else {
            return defaultUrl;
        }
    }

    public void setDefaultUrl(URL defaultUrl1) {
        this.defaultUrl = defaultUrl1;
    }
    
    public String getUrlString() {
    	URL url = getUrl();
    	return url != null ? url.toString() : null;
    }
    
    public void setProductionUrl(URL productionUrl) {
		this.productionUrl = productionUrl;
	}
}
