/*
 * Turns JSON object text such as {"chapters":[...]} into a list of BibleChapter, in array order,
 * dropping entries that cannot be read. parse returns null when the text is not a braced, valid
 * JSON object, and an empty list when the chapters array is missing.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleChapterParser implements ItemListParser {
	private List<BibleChapter> parseChapterList(JSONObject object) {
		final List<BibleChapter> twList = new ArrayList<BibleChapter>();
		final JSONArray array = getChaptersArray(object);
				
		// If chapters is missing the error is logged and the loop never runs; a non-object entry
		// reaches parseChapter as null and is skipped.
		for (int i = 0; (array != null) && (i < array.length()); i++) {
			final JSONObject twObj = getChapterObject(array, i);
			final BibleChapter t = parseChapter(twObj);
			if (t != null) {
				twList.add(t);
			}
		}
		
		return twList;
	}

	private JSONObject getChapterObject(JSONArray array, int i) {
		JSONObject result = null;
		try {
			result = array.getJSONObject(i);
		} catch (JSONException e) {
			Log.e("BibleChapterParser", e.toString());
		}
		return result;
	}

	private JSONArray getChaptersArray(JSONObject object) {
		JSONArray result = null;
		try {
			result = object.getJSONArray("chapters");
		} catch (JSONException e) {
			Log.e("BibleChapterParser", e.toString());
		}
		return result;
	}
	
	private JSONObject toJsonObject(String data) {
		JSONObject result = null;
		
		data = data.trim();
		// Text not wrapped in braces, or failing to parse, yields null without a log; null data
		// throws on trim.
		if ((data.startsWith("{")) && (data.endsWith("}"))) {
			try {
				result = new JSONObject(data);
			} catch (JSONException e) {
			}
		}

		return result;
	}
	
	private BibleChapter parseChapter(JSONObject obj) {
		BibleChapter result = null;
		if (obj != null) {
			try {
				 // chapter_id, chapter_name and default are all required; getString coerces
				 // values, so default true is stored as "true".
				 final BibleChapter c = new BibleChapter();
				 c.chapterId = obj.getString("chapter_id");
				 c.chapterName = obj.getString("chapter_name");
				 c.isDefault = obj.getString("default");
				 result = c;
			} catch (JSONException e) {
				Log.e("BibleChapterParser", e.toString());
			}
		}

		return result;
	}
	
	@Override
	public List<BibleChapter> parse(String data) {
		List<BibleChapter> result = null;
		final JSONObject obj = toJsonObject(data);
		if (obj != null) {
			result = parseChapterList(obj);			
		}

		return result;
	}
	
}
