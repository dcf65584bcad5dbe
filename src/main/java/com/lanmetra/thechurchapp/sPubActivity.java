/*
 * Lets pages in the browser run SQL against the app's main database through links whose host is
 * sqliteQuery. onSuccess intercepts such links, checks for query and success parameters, queues
 * the link and starts an SqlQueryTask. The task reports back through onResult or onError, which
 * take the oldest queued link and call the page's success or failure JavaScript function with a
 * JSON payload.
 */
package com.lanmetra.thechurchapp;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lanmetra.util.SPubHelper;
import com.lanmetra.util.SqlQueryTask;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class sPubActivity extends BrowserActivity implements com.lanmetra.util.QueryListener {

	/*
	 * data
	 */
	private final LinkedList<String> pendingUrls = new LinkedList<String>();
	
	/*
	 * utility
	 */
	private void sendError(String url, String message, int code) {
		// The class [.[^&]] is a union admitting any character except &, so the group takes the
		// value up to the next &; the greedy leading .+ makes the last query= in the link win.
		String rawQuery = matchGroupOrDefault(url,".+query=([.[^&]]+)&*.*", null);
		// A link without a query still gets an error payload, with query as an empty string.
		String query = rawQuery != null ? URLDecoder.decode(rawQuery) : "";
		String failureScript = matchGroupOrDefault(url,".+failure=([.[^&]]+)&*.*", null);
		// JSONObject.quote adds quotes and escapes, so message x with code -1 and no query gives
		// {"message":"x","code":-1,"query":""}.
		String payloadScript = String.format("{\"message\":%s,\"code\":%d,\"query\":%s}", JSONObject.quote(message), code, JSONObject.quote(query));
		// The page function named by the failure parameter is invoked by loading a javascript: URL
		// that passes it the payload.
		String invokeScript = String.format("javascript:%s(%s);", failureScript, payloadScript);
		getWebView().loadUrl(invokeScript);
	}
	
	private void sendSuccess(String url, List results) {
		// No null guard is needed here because only links that passed the query check are queued;
		// URLDecoder also turns + into a space.
		String query = URLDecoder.decode(matchGroupOrDefault(url,".+query=([.[^&]]+)&*.*", null));
		String successScript = matchGroupOrDefault(url,".+success=([.[^&]]+)&*.*", null);
		// Results are inserted as raw JSON from toJson, not quoted.
		String payloadScript = String.format("{\"query\":%s,\"results\":%s}", JSONObject.quote(query), toJson(results));
		String invokeScript = String.format("javascript:%s(%s);", successScript, payloadScript);
		Log.d("success: %s", invokeScript);
		getWebView().loadUrl(invokeScript);
	}
	
	/*
	 * utility
	 */
	private boolean openWithMimeType(String url, String pattern) {
		String value = matchGroupOrDefault(url,pattern, null);
		return value != null;
	}
	
	/**
	 * Serializes the collection into json.
	 */
	@SuppressWarnings("unchecked")
	private String toJson(List results) {
		StringBuilder sb = new StringBuilder();
		ArrayList<String> rowList = new ArrayList<String>();
		// Each row map becomes one JSON object; HashMap key order is unspecified, so field order
		// can vary.
		for (HashMap<String, String> hash : (List<HashMap<String, String>>)results) {
			ArrayList<String> colList = new ArrayList<String>();
			for (String key : (Set<String>) hash.keySet()) {
				// Brackets are stripped only for this comparison; the written key keeps them, so
				// [key] with value abc becomes "[key]":"abc".
				String field = key.replace("[", "").replace("]", "");
				String value = hash.get(key);
				if ("key".equals(field)) {
					value = String.format("\"%s\"", value);
				}
				// Values other than key are written unquoted, so they must already be valid JSON
				// literals such as 5 or true; an empty result list gives [].
				colList.add(String.format("\"%s\":%s", key, value));
			}
			rowList.add(String.format("{%s}", TextUtils.join(",", colList.toArray())));
		}
		sb.append(String.format("[%s]", TextUtils.join(",", rowList.toArray())));
		return sb.toString();
	}
	
	/*
	 * delegate support
	 */
	@Override
	public void onResult(List results) {
		// poll removes the oldest pending link, matching it to this result.
		sendSuccess(pendingUrls.poll(), results);
	}

	@Override
	public void onError(String message, int code) {
		sendError(pendingUrls.poll(), message, code);
	}
	
	/*
	 * override support for sqliteQuery links
	 */
	@Override
	protected boolean onSuccess(String url) {
		// Any other link falls through to the BrowserActivity handling.
		return handle3gpLink(url) || super.onSuccess(url);
	}
	
	private boolean handle3gpLink(String url) {
		Uri uri = Uri.parse(url);
		boolean desiredHost = "sqliteQuery".equals(uri.getHost());
		if (!desiredHost) {
			return false;
		}
		if (!openWithMimeType(url,".+query=([.[^&]]+)&*.*")) {
			sendError(url, "The query parameter must be defined", -1);
			// Returns true even on error so the link counts as handled and never reaches
			// super.onSuccess.
			return true;
		}
		if (!openWithMimeType(url,".+success=([.[^&]]+)&*.*")) {
			sendError(url, "The success parameter must be defined", -1);
			return true;
		}
		handleMp3Link(url);
		return true;
	}
	
	private void handleMp3Link(String url) {
		String query = URLDecoder.decode(matchGroupOrDefault(url,".+query=([.[^&]]+)&*.*", null));
		String failureScript = matchGroupOrDefault(url,".+failure=([.[^&]]+)&*.*", null);
		// Queued before execute so the link is already waiting when onResult or onError polls for
		// it.
		pendingUrls.add(url);
		// Every query runs against the main database file given by SPubHelper.
		String sqlFile = SPubHelper.getMainDatabasePath();
		SqlQueryTask task = new SqlQueryTask(this, sqlFile);
		task.execute(query);
	}
}
