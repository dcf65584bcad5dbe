/*
 * Reports an app-key lookup's structure URL and key, or its error.
 */
package com.lanmetra.thechurchapp.setup;

public interface AppKeyCallback {
	public void onSuccess(String structureUrl, String appKey);
	public void onAppKeyError(Exception e);
}
