package com.lanmetra.thechurchapp;

import android.util.Log;

import java.net.URLDecoder;

public class BibleReference {
	/**
	 * toString writes these nine fields in this order, and updateFromString reads them back by
	 * position, so both must change together. A value containing a comma shifts every later field.
	 */
	private static String queryFormat = "organizationId:%s,organization:%s,audioDisplayUrl:%s,book:%s,bookDisplayName:%s,chapter:%s,language:%s,version:%s,parameters:%s";
	private static String chapterUrlFormat = "appbible:newchapter:%s:%s"; // book (display name), chapter
	private static String playlistUrlFormat = "appbible:playlist:%s:%s:%s:%s"; // language, version, book (script name), chapter
	
	public int organizationId = -1;
	public String organization = null;
	public String audioDisplayUrl = null;
	public String book = null;
	public String bookDisplayName = null;
	public String chapter = null;
	public String language = null;
	public String version = null;
	public String parameters = null;
		
	private void setBookDisplayName(String name) {
		if (name == null) name = "Bible";
		bookDisplayName = name;
	}
	
	/**
	 * Null or blank input leaves chapter unchanged.
	 */
	private void setChapter(String c) {
		if ((c != null) && !"".equals(c.trim())) {			
			String temp = c.replaceAll("[^0-9]*([0-9]*).*", "$1");
			Log.d("Bible", "setChapter: old value: *" + c + "* new value: *" + temp + "*");
			if ((temp != null) && !"".equals(temp.trim())) {
				chapter = temp;
			}
		}
	}
	
	/**
	 * Keeps the text after the last PARAMETERS marker and the one character that follows it. For
	 * example, "x PARAMETERS=a=b" gives "a=b". Blank input leaves parameters unchanged.
	 */
	private void setParameters(String p) {
		if ((p != null) && !"".equals(p.trim())) {
			parameters = p.replaceAll(".*PARAMETERS.", "");
		}
	}
	
	/**
	 * Reads the URL-decoded book display name from item 2 and the chapter from item 3 of a
	 * colon-separated newchapter URL.
	 */
	public void updateFromChapterUrl(String url) {
		final String[] items = url.split(":");
		final String[] keys = chapterUrlFormat.split(":");
		if ((items != null) && (items.length >= keys.length)) {
			
			setChapter(items[3]);
			setBookDisplayName(URLDecoder.decode(items[2]));
		}
	}
	
	public void updateFromUrl(String url) {
		updateFromPlaylistUrl(url);
	}
	
	/**
	 * Reads language, version, book, chapter and parameters from items 2 to 6 of a colon-separated
	 * playlist URL; without item 6, parameters stay unchanged.
	 */
	public void updateFromPlaylistUrl(String url) {
		Log.d("Bible", "UpdateFromUrl: " + url);
		final String[] items = url.split(":");
		final String[] keys = playlistUrlFormat.split(":");
		if ((items != null) && (items.length >= keys.length)) {
			language = items[2];
			version = items[3];
			book = items[4];
			setChapter(items[5]);
			// the parameters follow the format's parts, when the URL has them
			if (items.length > keys.length)
				setParameters(items[keys.length]);			
		}
	}

	
	/**
	 * Inverse of toString. Each item keeps the text after its key and colon, so "chapter:3" gives
	 * "3" and "audioDisplayUrl:http://x" gives "http://x". Fewer than nine items leaves every
	 * field untouched. A non-numeric organizationId throws NumberFormatException.
	 */
	public void updateFromString(String bibleRef) {
		final String[] items = bibleRef.split(",");
		final String[] keys = queryFormat.split(",");
		if ((items != null) && (items.length >= keys.length)) {
			
			organizationId = Integer.parseInt(items[0].replaceFirst("^[^:]*:", ""));
			organization = items[1].replaceFirst("^[^:]*:", "");
			audioDisplayUrl = items[2].replaceFirst("^[^:]*:", "");
			book =items[3].replaceFirst("^[^:]*:", "");
			bookDisplayName = items[4].replaceFirst("^[^:]*:", "");
			setChapter(items[5].replaceFirst("^[^:]*:", ""));
			language = items[6].replaceFirst("^[^:]*:", "");
			version = items[7].replaceFirst("^[^:]*:", "");
			parameters = items[8].replaceFirst("^[^:]*:", "");
		}
		Log.d("Bible", "UpdateFromString: \n\tstring passed in: " + bibleRef + " \n\ttoString: " + this.toString());
	}
	
	@Override
	public String toString() {
		// null fields are written as the text "null". For example, a fresh instance starts with
		// "organizationId:-1,organization:null".
		String temp = String.format(queryFormat, Integer.toString(organizationId), organization, audioDisplayUrl, book, bookDisplayName,
			chapter, language, version, parameters);
		Log.d("Bible", "toString: " + temp);
		return temp;
	}
}
