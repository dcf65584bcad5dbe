/*
 * Runs one prepared HTTP request on an AsyncTask background thread and reports back on the main
 * thread through a TaskListener, tagged with the caller's request tag. doInBackground executes the
 * request passed as the first parameter and wraps only a 200 response in a FormResponse. Anything
 * else, including a thrown exception, yields null, which onPostExecute turns into onTaskFailure.
 */
package com.lanmetra.util;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequestTask extends AsyncTask {
    private String requestTag;
    private TaskListener callback;
    private HttpRequestBase request;

    public HttpRequestTask() {}
    
    public HttpRequestTask(String requestTag, TaskListener callback) {
    	this.callback = callback;
        this.requestTag = requestTag;
    }
    
    private TaskListener getCallback() {
    	return callback;
    }
    
	/**
	 * Empty hook that onProgressUpdate forwards to; subclasses can override it to show progress.
	 */
	protected void handleProgress(Integer... progress) {}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The first execute() argument must be an HttpRequestBase; any further arguments are
		// ignored.
		request = (HttpRequestBase)params[0];
		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse httpResponse = null;
		FormResponse responseWrapper = null;
		try {
			httpResponse = httpclient.execute(request);
			
			if (httpResponse != null && NetworkUtil.hasStatusCode(httpResponse, 200)) {
				responseWrapper = new FormResponse(httpResponse);
			}
		} 
		catch (ClientProtocolException e) {} 
		catch (IOException e) {}
		finally {
			// The body, if wanted, has been read by now
			httpclient.getConnectionManager().shutdown();
		}
		
		return responseWrapper;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isError = result == null;
		
        if (isError) {
            getCallback().onTaskFailure(requestTag);
        }
        else {
            getCallback().onTaskSuccess(requestTag, result);
        }
	}

	@Override
	protected void onPreExecute() {}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		handleProgress((Integer[])values);
	}
}
