/*
 * Turns a JSON text into an AppInfo by reading title and structure_url from its constants object.
 * parse returns null and logs the error when the text is not JSON or constants is missing.
 */
package com.lanmetra.thechurchapp.setup;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoParser {

	public AppInfo parse(String contentString) {
		JSONObject json;
		AppInfo appInfo = null;
		
		try {
			json = new JSONObject(contentString);
			json = json.getJSONObject(JSON_ROOT_CONSTANTS);
			appInfo = parseAppInfo(json);
		} catch(JSONException exception) {
			Log.e("AudioParser", "ERROR: parsing App Info: " + exception.toString() );
		}
		return appInfo;
	}
	
	private AppInfo parseAppInfo(JSONObject json) throws JSONException {
		AppInfo appInfo = new AppInfo();
		// getString throws when either field is absent, so both are required for a non-null
		// result.
		appInfo.title = json.getString(JSON_ELEMENT_TITLE);
		appInfo.structureUrl = json.getString(JSON_ELEMENT_STRUCTURE_URL);
		return appInfo;
	}
	
	private static final String JSON_ROOT_CONSTANTS = "constants";
	private static final String JSON_ELEMENT_TITLE = "title";
	private static final String JSON_ELEMENT_STRUCTURE_URL = "structure_url";
	
}
