/*
 * Extends Apache's DefaultHttpClient to send a GET or POST and copy the response body, in 4 KB
 * chunks, into a file or a byte array while reporting running byte counts to an optional
 * ProgressListener. Callers first set the method, form parameters and headers, then call
 * downloadToFile or downloadBytes. Both go through streamResponse, which builds the request,
 * applies the headers, rejects status 400 and above, and pipes the entity. A static header list,
 * built once by initDefaultParams, is copied into each new client at construction. abort only sets
 * a flag that the copy loop checks after each read.
 */
package com.lanmetra.util.http;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class ProgressHttpClient extends DefaultHttpClient implements Serializable {

	// fields =================================================================
	private static List defaultParams = null;
	private ProgressListener progressListener = null;
	private boolean aborted = false;
	private Boolean post = false;
	/**
	 * Sent only for POST, as a UTF-8 URL-encoded body; GET requests ignore these.
	 */
	private List formParams = new ArrayList();
	private List headers = new ArrayList();
	
	// methods ================================================================
	public ProgressHttpClient() {
		this(null);
	}
  
	/**
	 * Defaults are copied only at construction, so a client created before initDefaultParams runs
	 * carries none of them. Headers added later follow the defaults in the list, so one with the
	 * same name overrides its default.
	 */
	public ProgressHttpClient(final ProgressListener progressListener) {
		// assign listener
		this.progressListener = progressListener;
		
		// assign default headers
		if(defaultParams != null)
		    headers.addAll(defaultParams);
	}
  
    /**
     * One connection manager per client, with http on port 80, https on 443 and rtsp on 554 over a
     * plain socket. Any setup exception is rethrown as an unchecked AssertionError.
     */
    @Override
	protected ClientConnectionManager createClientConnectionManager() {		
		try {
	        SchemeRegistry registry = new SchemeRegistry();	          
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
	        registry.register(new Scheme("rtsp", new PlainSocketFactory(), 554));
	        return new SingleClientConnManager(getParams(), registry);
		} catch (Exception e) {
			throw new AssertionError (e);
		}          
  	}
  
  	private void reportProgress(final long bytesLoaded, final long totalBytes) {
  		if(progressListener != null)
  			progressListener.onProgress(bytesLoaded, totalBytes);
  	}
  
  	public static void initDefaultParams(Context context) {
      // Builds the shared list only once; later calls keep the first values, even when they pass a
      // different context.
      if(defaultParams == null) {
        defaultParams = new LinkedList();
        defaultParams.add(new BasicNameValuePair("sap-device-os", "Android"));
        defaultParams.add(new BasicNameValuePair("sap-device-os-version", Build.VERSION.RELEASE));
        defaultParams.add(new BasicNameValuePair("sap-device-type", "handset"));
        // Example: a raw offset of 19800000 ms (+5:30) gives 5 by integer division, which "%03d00"
        // turns into "00500"; -18000000 ms gives -5 and "-0500". The raw offset leaves out
        // daylight saving time.
        long tzHoursOffset = Calendar.getInstance().getTimeZone().getRawOffset() / 1000 / 3600 % 24;
        String tzOffset = String.format("%03d00", tzHoursOffset);
        defaultParams.add(new BasicNameValuePair("sap-device-timezone-offset", tzOffset));
        defaultParams.add(new BasicNameValuePair("sap-app-version", "1.14.1"));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        defaultParams.add(new BasicNameValuePair("sap-device-resolution", String.format("%dx%d", metrics.widthPixels, metrics.heightPixels)));
        defaultParams.add(new BasicNameValuePair("sap-device-model", Build.MODEL));
      }
    }
  	
	private void streamResponse(String uri, OutputStream outputStream) throws IOException {
		// create the request based on the type.
		HttpRequestBase httpRequest = buildRequest(uri);
		
		// apply any headers we have set
		applyHeaders(httpRequest, headers);			
		
		// execute the request
		HttpResponse response = execute(httpRequest);
		// An error status fails the load, so its page is not taken for the content.
		if (response.getStatusLine().getStatusCode() >= 400)
			throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
		HttpEntity entity = response.getEntity();
		InputStream inputStream = entity.getContent();
		
		// read and write ('pipe') to the output stream
		byte[] buf = new byte[4096];
		long total = 0;
		int len;
		// Apache reports a negative length when it is unknown, and that value reaches listeners as
		// the total unchanged.
		long totalSize = entity.getContentLength();
		// The read comes before the abort check, so the chunk read when the flag is seen is
		// dropped. The loop also ends on end of stream, when read returns -1.
		while((len = inputStream.read(buf)) > 0 && !aborted) {
			outputStream.write(buf, 0, len);
			outputStream.flush();
			total += len;
			// send progress update to listeners
			reportProgress(total, totalSize);
		}
		inputStream.close();
	}
  	
	private HttpRequestBase buildRequest(String uri) throws UnsupportedEncodingException {
		HttpRequestBase request;
		if(post) {
			HttpPost httpPost = new HttpPost(uri);
    		request = httpPost;
    		// A POST with no form parameters is sent without a body.
    		if(formParams.size() > 0) {
    			UrlEncodedFormEntity encodedForm = new UrlEncodedFormEntity(formParams, HTTP.UTF_8);
    			httpPost.setEntity(encodedForm);
    		}
		} else {
    		request = new HttpGet(uri);
		}
		return request;
	}
	
	/**
	 * setHeader replaces any existing header with the same name, so the last matching entry in the
	 * list wins.
	 */
	public HttpRequestBase applyHeaders(HttpRequestBase request, List headers) {
		for(int i=0; i<headers.size(); i++) {
			NameValuePair next = (NameValuePair) headers.get(i);
			request.setHeader(next.getName(), next.getValue());
		}
		return request;
	}
  
  	// interfaces =============================================================
  	// to the clients of this class...
  	public void abort() {
  		// Stops only the copy loop; a request already blocked in execute is not interrupted.
  		aborted = true;
  	}
  	
  	public void setPost(Boolean post) {
  		this.post = post;
  	}
  	
  	/**
  	 * The file is closed even if streaming throws, which leaves whatever was written before the
  	 * failure in place.
  	 */
  	public void downloadToFile(String uri, File outputFile) throws IOException {
		FileOutputStream outputStream = new FileOutputStream(outputFile);
		try {
			streamResponse(uri, outputStream);
		} finally {
			outputStream.close();
		}
  	}
  	
  	public void addFormParam(NameValuePair nvp) {
  		formParams.add(nvp);
  	}
  	
  	/**
  	 * Holds the whole body in memory before returning it.
  	 */
  	public byte[] downloadBytes(String uri) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		streamResponse(uri, outputStream);
		byte[] results = outputStream.toByteArray();
		outputStream.close();
		return results;
  	}
  	
  	/**
  	 * After this, addHeader, addFormParam and the download methods throw NullPointerException,
  	 * because the lists are gone.
  	 */
  	public void release() {
  		formParams = null;
  		headers = null;
  		progressListener = null;
  	}
  	
	public void addHeader(NameValuePair nameValuePair) {
		headers.add(nameValuePair);
	}
}
