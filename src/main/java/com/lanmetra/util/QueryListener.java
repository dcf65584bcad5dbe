package com.lanmetra.util;

import java.util.List;

/**
 * For SqlQueryTask, onError runs on the background thread and onResult on the UI thread.
 */
public interface QueryListener {
	/**
	 * If an exception or other error occurs.
	 * 
	 * @param message The error message to report.
	 * @param errorCode The error code to report.
	 */
	public void onError(String message, int errorCode);
	
	/**
	 * Called when the query task is done and the results are back.
	 * 
	 * @param results The results of the query as a list of maps.
	 */
	public void onResult(List results);
	
}
