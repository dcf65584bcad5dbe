package com.lanmetra.thechurchapp;

import android.net.Uri;

/**
 * Holds a URL string and exposes it as a Uri.
 */
public class UrlHolder extends HandlerEntry
{
	private String url;
	
	/**
	 * Returns the stored URL as a Uri, or null if none is set.
	 * @return Link Uri
	 */
	public Uri rebuildLink()
	{
		Uri uri=null;
		// Uri.parse does not validate, so any non-null string yields a Uri. It is parsed again on
		// every call.
		if (url!=null) uri=Uri.parse(url);
		return uri;
	}
	
	public void setUrl(String str)
	{
		url=str;
	}
	
	@Override
	public String toString()
	{
		return String.format("%s Uri: %s", super.toString(), url);
	}
}
