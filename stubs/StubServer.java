/*
 * Stand-in for the outside servers that the app calls (the church API, the Bible servers, the URL
 * shortener, Twitter), played on this machine: HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80.
 * GET and HEAD answer with the file content/<host>/<path> (the query is not part of the name),
 * 404 when there is none; the church API's wrapper (/content/wrapper) answers with the file of the
 * URL that its destination parameter names. A few answers depend on the request and are made here: the sign-in
 * check, URL shortening (the short link answers with a redirect to the long one), the Twitter
 * sign-in and status posts, and Facebook feed posts, checked against users.txt where they sign in.
 * Every request is logged as "<host> <method> <path and query> [<form body>]" to the file named by
 * the third argument, which is where a post is recorded.
 *
 * Run: java StubServer.java <keystore> <password> <request log>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
	static final Path ROOT = Paths.get(System.getProperty("stubs.dir", "stubs"));
	static String requestLog;
	static final Map<String, String> shortLinks = new HashMap<>();

	public static void main(String[] args) throws Exception {
		requestLog = args[2];
		char[] password = args[1].toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[0])) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);

		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", StubServer::handle);
		https.start();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", StubServer::handle);
		http.start();
		System.out.println("stub server up");
	}

	static void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceAll(":\\d+$", "");
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			String body = "POST".equals(method) ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
			params.putAll(parse(body));
			synchronized (StubServer.class) {
				try (FileWriter log = new FileWriter(requestLog, true)) {
					log.write(host + " " + method + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + URLDecoder.decode(body, "UTF-8")) + "\n");
				}
			}
			if (path.equals("/content/wrapper") && params.containsKey("destination")) {
				URI destination = URI.create(params.get("destination"));
				host = destination.getHost();
				path = destination.getPath();
			}
			if (host.equals("short.example") && shortLinks.containsKey(path)) {
				exchange.getResponseHeaders().set("Location", shortLinks.get(path));
				send(exchange, 301, new byte[0], "text/plain");
				return;
			}

			String answer = answer(host, path, params);
			if (answer != null) {
				send(exchange, answer.startsWith("!") ? 401 : 200, answer.replaceFirst("^!", "").getBytes(StandardCharsets.UTF_8), "text/plain");
				return;
			}
			Path file = ROOT.resolve("content").resolve(host).resolve(path.replaceFirst("^/", "")).normalize();
			if (!file.startsWith(ROOT.resolve("content")) || !Files.isRegularFile(file)) {
				send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
				return;
			}
			send(exchange, 200, Files.readAllBytes(file), contentType(file.toString()));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
		} finally {
			exchange.close();
		}
	}

	/** The answers made from the request; null for a plain file. A leading "!" means 401. */
	static String answer(String host, String path, Map<String, String> params) throws Exception {
		if (path.equals("/auth/check")) {
			String password = users().get(params.getOrDefault("username", ""));
			if (password != null && sha1(password).equalsIgnoreCase(params.getOrDefault("hashedPassword", "")))
				return "<response><accepted>true</accepted></response>";
			if (password != null)
				return "<response><rejected>The password is not right</rejected><link>https://" + host + "/content/page.html</link><linkname>Reset password</linkname></response>";
			return "<response><rejected>Unknown username</rejected></response>";
		}
		if (host.equals("short.example") && path.equals("/shorten")) {
			String shortPath = "/s/" + Integer.toHexString(params.getOrDefault("url", "").hashCode());
			shortLinks.put(shortPath, params.getOrDefault("url", ""));
			return "url=https://short.example" + shortPath;
		}
		// A feed post here needs only a message and is never checked for an access token, unlike
		// the Graph API, which refuses a post made without one.
		if (host.equals("graph.facebook.example") && path.equals("/me/feed"))
			return params.containsKey("message") ? "id=" + Math.abs(params.get("message").hashCode()) : "!error=no message";
		if (host.equals("api.twitter.example") && path.equals("/oauth/access_token")) {
			String user = params.getOrDefault("x_auth_username", "");
			String password = users().get(user);
			if (password == null || !password.equals(params.get("x_auth_password")))
				return "!error=invalid credentials";
			return "oauth_token=token-" + user + "&oauth_token_secret=secret&screen_name=" + user;
		}
		// Only the token's form and its user are checked here, unlike Twitter's API, which also
		// requires an OAuth signature on each request.
		if (host.equals("api.twitter.example") && path.equals("/statuses/update")) {
			String token = params.getOrDefault("oauth_token", "");
			if (!token.startsWith("token-") || !users().containsKey(token.substring(6)))
				return "!error=not signed in";
			return "id=" + Math.abs(params.getOrDefault("status", "").hashCode()) + "&text=" + params.get("status");
		}
		return null;
	}

	static Map<String, String> users() throws IOException {
		Map<String, String> users = new HashMap<>();
		for (String line : Files.readAllLines(ROOT.resolve("users.txt")))
			if (line.contains(":") && !line.startsWith("#"))
				users.put(line.substring(0, line.indexOf(':')), line.substring(line.indexOf(':') + 1));
		return users;
	}

	static Map<String, String> parse(String query) throws IOException {
		Map<String, String> params = new HashMap<>();
		if (query != null)
			for (String pair : query.split("&"))
				if (!pair.isEmpty()) {
					int eq = pair.indexOf('=');
					params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
		return params;
	}

	static String sha1(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)))
			hex.append(String.format("%02x", b));
		return hex.toString();
	}

	static String contentType(String name) {
		String[][] types = { { ".json", "application/json" }, { ".xml", "text/xml" }, { ".html", "text/html" }, { ".pdf", "application/pdf" },
				{ ".png", "image/png" }, { ".jpg", "image/jpeg" }, { ".mp3", "audio/mpeg" }, { ".mp4", "video/mp4" }, { ".rss", "application/rss+xml" } };
		for (String[] type : types)
			if (name.endsWith(type[0]))
				return type[1];
		return "text/plain";
	}

	static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(exchange.getRequestMethod());
		exchange.sendResponseHeaders(status, head ? -1 : body.length);
		if (!head)
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
	}
}
