/*
 * Unit checks for the util helpers: offline paths, stream reading, the RTSP handler, redirect
 * resolution and the image loader. Local loopback servers on free ports take the place of remote
 * hosts, and private fields are read through ReflectionHelpers.
 */
package com.lanmetra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.lanmetra.thechurchapp.HostRunner;
import com.lanmetra.util.http.RedirectResolver;
import com.lanmetra.util.http.ResolveListener;
import com.lanmetra.util.http.RtspStreamHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.Queue;

@RunWith(HostRunner.class)
public class UtilTest {
	@Test
	public void offlinePathsAndLongTextReadWhole() throws Exception {
		// The android.resource scheme and the package are dropped, and the rest is kept under the
		// offline path placeholder.
		assertEquals("${app.offlineFilePath}/raw/intro.mp4", OfflineUrlUtil.toOfflinePath("android.resource://com.example.app/raw/intro.mp4"));
		assertEquals("${app.offlineFilePath}/media/a.mp3", OfflineUrlUtil.toOfflinePath("media/a.mp3"));
		// a character split between two chunks of the stream
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 4095; i++)
			text.append('a');
		// In UTF-8 the text is 4095 + 2×2 = 4099 bytes, and the first é takes byte offsets 4095
		// and 4096. A reader that decoded each 4096-byte piece on its own would therefore cut that
		// character in half.
		text.append("\u00e9\u00e9");
		assertEquals(text.toString(), FileUtil.readStream(new ByteArrayInputStream(text.toString().getBytes())));
	}

	@Test
	public void anRtspLinkOpensItsSocket() throws Exception {
		// Port 0 asks for a free port, and a backlog of 1 is enough for the single connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		URLConnection connection = new URL(null, "rtsp://media.example:" + server.getLocalPort() + "/live", new RtspStreamHandler()).openConnection();
		OutputStream out = connection.getOutputStream();
		out.write("OPTIONS".getBytes());
		out.flush();
		Socket accepted = server.accept();
		byte[] read = new byte[7];
		InputStream in = accepted.getInputStream();
		// read may return fewer bytes than requested, so the loop continues until all 7 have
		// arrived.
		for (int n = 0; n < 7; )
			n += in.read(read, n, 7 - n);
		assertEquals("OPTIONS", new String(read));
		accepted.close();
		server.close();
	}

	@Test
	public void aRelativeRedirectKeepsThePortAndAFailedOneGivesNull() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// /start answers 302 with a relative Location of /next, and every other path answers 200.
		// A length of -1 sends no body.
		server.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().equals("/start"))
				exchange.getResponseHeaders().set("Location", "/next");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/start") ? 302 : 200, -1);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://media.example:" + server.getAddress().getPort();
			// The relative Location is resolved against the original URL, so the result keeps its
			// host and port.
			assertEquals(base + "/next", new RedirectResolver(null).resolve(Uri.parse(base + "/start")).toString());
		} finally {
			server.stop(0);
		}
		// a link without a scheme cannot be looked up
		assertNull(new RedirectResolver(null).resolve(Uri.parse("start")));
		// The array starts as Uri.EMPTY so that a null delivery can be told apart from no delivery
		// at all.
		final Uri[] delivered = { Uri.EMPTY };
		new RedirectResolver(null, new ResolveListener() {
			public void onResolved(Uri resolved) {
				delivered[0] = resolved;
			}
		}) {
			{
				// The anonymous subclass's instance initializer calls the protected deliverResult
				// during construction, which hands the listener a null result.
				deliverResult(null);
			}
		};
		assertNull(delivered[0]);
	}

	@Test
	public void anImageForAViewNotLaidOutIsKeptAndACachedOneDropsTheQueuedRequest() {
		ImageLoader loader = new ImageLoader();
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		byte[] bytes = ImageUtils.toByteArray(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888));
		// The view has not been laid out, yet the downloaded image for a.png is still kept by the
		// loader.
		loader.onImageDownloaded(bytes, new ImageRequest(loader, view, "http://x.example/a.png", true, true, null));
		// while a download runs, a request for another image waits
		loader.loading = true;
		loader.displayImage(view, "http://x.example/b.png", true);
		loader.displayImage(view, "http://x.example/a.png", true);
		// The later request for a.png, which the loader already has, removes the queued b.png
		// request for the same view, leaving the queue empty.
		assertTrue(((Queue) ReflectionHelpers.getField(loader, "queue")).isEmpty());
	}
}
