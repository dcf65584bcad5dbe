/*
 * Turns JSON object text such as {"languages":[...]} into a list of BibleLanguage, in array order,
 * skipping entries that lack any of the five name and code keys. parse returns null when the text
 * is not a braced, valid JSON object, and an empty list when the languages array is missing. The
 * media and delivery arrays are optional per entry and become string lists.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleLanguageParser implements ItemListParser {

	private List<BibleLanguage> parseLanguageList(JSONObject object) {
		final List<BibleLanguage> twList = new ArrayList<BibleLanguage>();
		final JSONArray array = getLanguagesArray(object);
		for (int i = 0; (array != null) && (i < array.length()); i++) {
			final JSONObject twObj = getLanguageObject(array, i);
			final BibleLanguage t = parseLanguage(twObj);
			if (t != null) {
				twList.add(t);
			}
		}
		
		return twList;
	}

	/**
	 * Returns a new list of each array value's toString, so [1,"x"] gives ["1","x"]; a missing or
	 * non-array key is logged and gives an empty list rather than failing the entry.
	 */
	private List<String> getStringList(JSONObject object, String name) {
		final List<String> result = new ArrayList<String>();
		
		try {
			final JSONArray stringArray = object.getJSONArray(name);
			for (int i = 0; i < stringArray.length(); i++) {
				result.add(stringArray.get(i).toString());
			}
		} catch (JSONException e) {
			Log.e("BibleLanguageParser", e.toString());
		}

		return result;
	}

	private JSONObject getLanguageObject(JSONArray array, int i) {
		JSONObject result = null;
		try {
			result = array.getJSONObject(i);
		} catch (JSONException e) {
			Log.e("BibleLanguageParser", e.toString());
		}
		return result;
	}

	private JSONArray getLanguagesArray(JSONObject object) {
		JSONArray result = null;
		try {
			result = object.getJSONArray("languages");
		} catch (JSONException e) {
			Log.e("BibleLanguageParser", e.toString());
		}
		return result;
	}
	
	private JSONObject toJsonObject(String data) {
		JSONObject result = null;
		
		data = data.trim();
		// Only braced text is parsed; a JSON syntax error returns null unlogged, and null data
		// throws on trim.
		if ((data.startsWith("{")) && (data.endsWith("}"))) {
			try {
				result = new JSONObject(data);
			} catch (JSONException e) {
			}
		}

		return result;
	}
	
	private BibleLanguage parseLanguage(JSONObject obj) {
		BibleLanguage result = null;
		if (obj != null) {
			try {
				 final BibleLanguage l = new BibleLanguage();
				 // A missing language_name, english_name, language_code, language_iso or
				 // language_iso_name key aborts this entry with a log, leaving it out of the list.
				 l.languageName = obj.getString("language_name");
				 l.englishName = obj.getString("english_name");
				 l.languageCode = obj.getString("language_code");
				 l.languageIso = obj.getString("language_iso");
				 l.languageIsoName = obj.getString("language_iso_name");
				 l.media = getStringList(obj, "media");
				 l.delivery = getStringList(obj, "delivery");
				 result = l;
			} catch (JSONException e) {
				Log.e("BibleLanguageParser", e.toString());
			}
		}


		return result;
	}
	
	@Override
	public List<BibleLanguage> parse(String data) {
		List<BibleLanguage> result = null;
		final JSONObject obj = toJsonObject(data);
		if (obj != null) {
			result = parseLanguageList(obj);			
		}


		return result;
	}
}
