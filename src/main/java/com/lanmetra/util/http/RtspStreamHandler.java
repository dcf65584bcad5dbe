/*
 * Lets java.net.URL open rtsp URLs as a raw TCP socket to the host, on port 554 when the URL gives
 * none. The socket opens lazily on the first stream request, uses the URLConnection connect and
 * read timeouts, and is created through the given proxy. No RTSP messages are built here; callers
 * write and read the protocol over the streams themselves.
 */
package com.lanmetra.util.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class RtspStreamHandler extends URLStreamHandler {
	@Override
	protected int getDefaultPort() {
		return 554;
	}
	
	@Override
	protected URLConnection openConnection(URL url) throws IOException {
		return openConnection(url, Proxy.NO_PROXY);
	}	

	/**
	 * RTSP runs over a plain socket, as the HTTP client's scheme registry has it; the connection
	 * hands on the socket's streams.
	 */
	@Override
	protected URLConnection openConnection(URL url, final Proxy proxy) throws IOException {
		return new URLConnection(url) {
			private Socket socket;

			@Override
			public void connect() throws IOException {
				// The connected flag makes repeated stream calls share a single socket.
				if (!connected) {
					int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
					socket = new Socket(proxy);
					socket.connect(new InetSocketAddress(url.getHost(), port), getConnectTimeout());
					socket.setSoTimeout(getReadTimeout());
					connected = true;
				}
			}

			@Override
			public InputStream getInputStream() throws IOException {
				connect();
				return socket.getInputStream();
			}

			@Override
			public OutputStream getOutputStream() throws IOException {
				connect();
				return socket.getOutputStream();
			}
		};
	}
}
