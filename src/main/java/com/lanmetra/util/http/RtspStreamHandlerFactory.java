/*
 * Supplies RtspStreamHandler for "rtsp" only; returning null for other protocols lets URL fall
 * back to its built-in handlers.
 */
package com.lanmetra.util.http;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class RtspStreamHandlerFactory implements URLStreamHandlerFactory {
	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		return protocol.equals("rtsp") ? new RtspStreamHandler() : null;
	}
}
