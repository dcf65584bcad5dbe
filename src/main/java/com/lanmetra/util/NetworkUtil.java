/*
 * Network helpers: percent-escape URL encoding, extension lookup on URL paths, and reading and
 * status-checking Apache HTTP responses. FormResponse relies on readResponseBody and
 * hasStatusCode.
 */
package com.lanmetra.util;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;

public class NetworkUtil {
	public static String getExtensionFromUri(Uri uri) {
		// Only the path is used, so any query is left out: a path "/a.MP3" gives "mp3".
		return uri == null ? null : FileUtil.getFileExtension(uri.getPath());
	}
	
	public static String urlEncode(String plain) {
	    // Uses java.net.URLEncoder
	    String encoded = null;
		try {
			encoded = URLEncoder.encode(plain, "UTF-8");
		} catch (UnsupportedEncodingException e) {}
	    // Encode '*' and spaces as percent escapes and leave '~' unescaped
	    StringBuilder sb = new StringBuilder(encoded.length());
	    // Example: "a b*~" is encoded by URLEncoder as "a+b*%7E" and rewritten here to
	    // "a%20b%2A~".
	    for (int i = 0; i < encoded.length(); i++) {
	      char focus = encoded.charAt(i);
	      if (focus == '*') {
	        sb.append("%2A");
	      }
	      else if (focus == '+') {
	        sb.append("%20");
	      }
	      else if (focus == '%' && (i + 1) < encoded.length()
	                  && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
	        sb.append('~');
	        i += 2;
	      }
	      else {
	        sb.append(focus);
	      }
	    }
	    return sb.toString();
	  }
	
	public static String getExtensionFromUrl(URL url) {
		return url == null ? null : FileUtil.getFileExtension(url.getPath());
	}
	
	public static String readResponseBody(HttpResponse response) {
        String out = null;
        try {
        	// Decoded as UTF-8 line by line, with "\n" appended to each line, so "a\r\nb" comes
        	// back as "a\nb\n"; an IOException gives null.
        	BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
            String line = "";
            StringBuilder sb = new StringBuilder();
            try {
                while ((line = in.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } finally {
                // also closes the entity's stream, which frees the connection
                in.close();
            }
            out = sb.toString();
        } catch (IOException e) {
            Log.e("NetworkUtil", e.toString());
        }
        return out;
    }
	
	public static boolean hasStatusCode(HttpResponse response, int statusCode) {
		// A null response gives false instead of throwing.
		return response != null && response.getStatusLine().getStatusCode() == statusCode;
	}
}
