package com.lanmetra.util.http;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Handles rtsp URLs for java.net.URL.
 */
public class RtspStreamHandler extends URLStreamHandler {
	@Override
	protected int getDefaultPort() {
		// 554 is the standard RTSP port.
		return 554;
	}
	
	@Override
	protected URLConnection openConnection(URL url) throws IOException {
		URLConnection conn = openConnection(url, Proxy.NO_PROXY);
		return conn;
	}	
}
