/*
 * Resolves the ending element's text through resolveUrl with the held RedirectResolver and stores
 * the URL in the detail's stream source under mp4_480.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.http.RedirectResolver;
import com.lanmetra.util.VideoQuality;

import java.net.URL;

class Mp4480UrlListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final RedirectResolver baseUri;
	final MediaDetail detail;
	final MediaDetailParser resolver;
	
	/**
	 * Argument order matters because context and resolver share the MediaDetailParser type.
	 */
	Mp4480UrlListener(MediaDetailParser context, MediaDetailParser resolver, RedirectResolver baseUri, MediaDetail detail)
	{
		this.context=context;
		this.resolver=resolver;
		this.baseUri=baseUri;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		URL url=this.resolver.resolveUrl(baseUri, body);
		detail.streamSource.putUrl(VideoQuality.mp4_480, url);
	}
}
