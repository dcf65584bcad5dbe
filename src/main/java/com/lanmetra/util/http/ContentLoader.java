package com.lanmetra.util.http;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.lanmetra.thechurchapp.TheChurchApp;
import com.lanmetra.util.OfflineUrlUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Loads a URL in the background, from bundled assets for offline URLs or over HTTP after redirect
 * resolution, delivering bytes or writing to a file.
 */
public class ContentLoader extends AsyncTask<String, Integer, byte[]> implements ProgressListener {
  
  // fields =================================================================
  private LoadListener listener;
  private Boolean usePost = false;
  private List formParams;
  private List headers;
  private Throwable error = null;  
  private File outputFile = null;
  private ProgressHttpClient client = null;
  private boolean cancelled = false;
  
  // methods ================================================================
  public ContentLoader(final LoadListener listener) {
	// reset() clears the listener, so it must run before the listener is assigned.
	reset();
    this.listener = listener;
  }

  private void resolveUserAgentRedirect(Context context, final String url, ResolveListener listener) {
	String userAgent = new WebView(context).getSettings().getUserAgentString();
	// Spaces are encoded as %20 before parsing so the URI stays valid.
	new RedirectResolver(userAgent, listener).execute(Uri.parse(url.replaceAll(" ", "%20")));		
  } 
  
  private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
	// A stream reporting nothing available is closed without copying, leaving the output empty.
	if(inputStream.available() > 0) {
		// copy the input stream to the output stream  
		byte[] buf = new byte[4096];
		int len;
		long total = 0;
		// Progress totals come from this starting estimate, not from the bytes finally read.
		int totalSize = inputStream.available();
		while((len = inputStream.read(buf)) > 0 && !cancelled) {		
			outputStream.write(buf, 0, len);
			outputStream.flush();
			total += len;
			// send progress update to listeners
			onProgress(total, totalSize);
		}
		inputStream.close();
	} else {
		// TODO handle 0 byte stream
		inputStream.close();
	}
  }
  
  private byte[] fetchOverHttp(String url) throws IOException {
	// create the http client
	client = new ProgressHttpClient(this);	
	client.setPost(usePost);

	// copy any params into the http client
	for(int i=0; i<formParams.size(); i++)
		client.addFormParam((NameValuePair) formParams.get(i));
	
	for(int j=0; j<headers.size(); j++)
		client.addHeader((NameValuePair) headers.get(j));
	
	// see if we have a file output stream to save to or use bytes
	byte[] loadedBytes = null;
	// File downloads return no bytes; deliverResult turns that null into onFileSaved.
	if(outputFile != null) {								
		client.downloadToFile(url, outputFile);
	} else {
		// fetch over http and return the bytes
		loadedBytes = client.downloadBytes(url.replaceAll(" ", "%20"));
		client.release();
	}
	
	// return any loaded bytes or null if we're not waiting for them
	return loadedBytes;
  }
  
  private void reset() {
	usePost = false;
	error = null;  
	listener = null;
	formParams = new ArrayList();
	headers = new ArrayList();
	outputFile = null;
	client = null;
	cancelled = false;
  }
  
  private byte[] loadAsset(String url) throws IOException {
	// convert the url to an asset path
	url = OfflineUrlUtil.toOfflinePath(url);
	
	// load the file
	byte[] loadedBytes = null;
	InputStream inputStream = TheChurchApp.getAppContext().getAssets().open(url);
	if(outputFile != null) {
		// write to output file
	    FileOutputStream outputStream = new FileOutputStream(outputFile);	
	    try {
	    	copyStream(inputStream, outputStream);
	    } finally {
	    	outputStream.close();
	    }
	} else {
		// read into memory
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		copyStream(inputStream, outputStream);
		loadedBytes = outputStream.toByteArray();
		outputStream.close();
	}
	return loadedBytes;	
  }
  
  // interfaces =============================================================
  // to the clients of this class...
  public ContentLoader load(Context context, final String url) {
	  // Offline URLs run at once; remote ones run only when the resolver reports the final URL.
	  if(OfflineUrlUtil.isOfflineUrl(url))
		  // load the asset directly
	      execute(url);
	  else
	      // resolve any user agent redirection first
	      resolveUserAgentRedirect(context, url, new RedirectForwarder(this, this));
	  return this;
  }
  
  public ContentLoader loadToFile(Context context, final String url, final File outputFile) {
	// Set before load() because the background work reads outputFile to choose its output.
	this.outputFile = outputFile;
    return load(context, url);
  }
  
  public void cancel() {
	// The flag stops the asset copy loop; abort() stops the HTTP streaming loop at its next chunk.
	cancelled = true;
	if(client != null)
		client.abort();
  }
  
  // to the subclasses of this class...
  @Override
  public void onProgress(long loaded, long total) {
	listener.onProgress(loaded, total);
  }
  
  protected void deliverResult(byte[] loadedBytes) {
	// Cancellation takes precedence over any result; a file counts as saved only without an error,
	// which is reported after the result callbacks.
	if(cancelled)
		listener.onCancelled();
	else if(outputFile != null && loadedBytes == null && error == null)
		listener.onFileSaved();
	else if(loadedBytes != null)
		listener.onLoaded(loadedBytes);
	
	if(error != null) {
  	  Exception e = new Exception(error);
  	  listener.onError(e);
	}
	
    // Drops the listener and parameters so nothing is held once results are delivered.
    reset();
  }    
  
  protected byte[] loadInBackground(String... params) {
	byte[] loadedBytes = null;
	try {
		// get the url to load
		String url = params[0];	
		
		if(OfflineUrlUtil.isOfflineUrl(url))
			loadedBytes = loadAsset(url);
		else
		    loadedBytes = fetchOverHttp(url);
	} catch(OutOfMemoryError e) {
		error = e;
	} catch(Exception e) {
		error = e;
	}
	return loadedBytes;
  }
  
  // to Android...
  @Override
  protected byte[] doInBackground(String... params) {
	return loadInBackground(params);
  }

  @Override
  protected void onPostExecute(byte[] loadedBytes) {
	deliverResult(loadedBytes);
  }
  
}
