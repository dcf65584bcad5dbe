/*
 * Reads an HTTP response body once and answers lookups of its &-separated key=value pairs.
 */
package com.lanmetra.util;

import org.apache.http.HttpResponse;

public class FormResponse {
    private String body;
    private String[] pairs;

    FormResponse(HttpResponse httpResponse) {
    	this.body = NetworkUtil.readResponseBody(httpResponse);
        this.pairs = body.split("&");
    }

    public String getParam(String key) {
        String value = null;
        for (String pair : pairs) {
            if (pair.startsWith(key + "=")) {
                String[] parts = pair.split("=");
                // Takes the text after the first '=' up to any second one, trimmed of the newline
                // the body reader appends; "k=" gives "" and a missing key gives null.
                value = parts.length > 1 ? parts[1].trim() : "";
                break;
            }
        }
        return value;
    }
}
