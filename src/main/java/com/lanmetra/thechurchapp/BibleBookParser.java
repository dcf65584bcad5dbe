/*
 * Turns JSON object text such as {"books":[...]} into a list of BibleBook, in array order,
 * skipping any entry that cannot be read. parse returns null when the text is not a braced, valid
 * JSON object, and an empty list when the books array is missing.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleBookParser implements ItemListParser {

	private List<BibleBook> parseBookList(JSONObject object) {
		final List<BibleBook> twList = new ArrayList<BibleBook>();
		final JSONArray array = getBooksArray(object);
				
		// A null array, already logged, ends the loop at once, so the list stays empty.
		for (int i = 0; (array != null) && (i < array.length()); i++) {
			final JSONObject twObj = getBookObject(array, i);
			final BibleBook t = parseBook(twObj);
			if (t != null) {
				twList.add(t);
			}
		}
		return twList;
	}

	private JSONObject getBookObject(JSONArray array, int i) {
		JSONObject result = null;
		try {
			result = array.getJSONObject(i);
		} catch (JSONException e) {
			Log.e("BibleBookParser", e.toString());
		}
		return result;
	}

	private JSONArray getBooksArray(JSONObject object) {
		JSONArray result = null;
		try {
			result = object.getJSONArray("books");
		} catch (JSONException e) {
			Log.e("BibleBookParser", e.toString());
		}
		return result;
	}
	
	private JSONObject toJsonObject(String data) {
		JSONObject result = null;
		
		data = data.trim();
		// Only text wrapped in braces is tried, and a JSON syntax error also gives null, unlogged;
		// data itself must not be null or trim throws.
		if ((data.startsWith("{")) && (data.endsWith("}"))) {
			try {
				result = new JSONObject(data);
			} catch (JSONException e) {
			}
		}

		return result;
	}
	
	private BibleBook parseBook(JSONObject obj) {
		BibleBook result = null;
		if (obj != null) {
			try {
				 // All five keys must be present, or the whole entry is skipped; getString turns a
				 // number into text, so book_order 3 becomes "3".
				 final BibleBook book = new BibleBook();
				 book.damId = obj.getString("dam_id");
				 book.bookId = obj.getString("book_id");
				 book.bookName = obj.getString("book_name");
				 book.bookOrder = obj.getString("book_order");
				 book.numberOfChapters = obj.getString("number_of_chapters");
				 result = book;
			} catch (JSONException e) {
				Log.e("BibleBookParser", e.toString());
			}
		}

		return result;
	}
	
	@Override
	public List<BibleBook> parse(String data) {
		List<BibleBook> result = null;
		final JSONObject obj = toJsonObject(data);
		Log.d("BibleBookParser", String.valueOf(obj));
		if (obj != null) {
			result = parseBookList(obj);			
		}

		return result;
	}
}
