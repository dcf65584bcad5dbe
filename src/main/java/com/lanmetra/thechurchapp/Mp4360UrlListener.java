package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.http.RedirectResolver;
import com.lanmetra.util.VideoQuality;

import java.net.URL;

/**
 * Writes the same mp4_360 key as Mp4UrlListener, so both elements feed one quality slot; what
 * remains depends on putUrl.
 */
class Mp4360UrlListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final RedirectResolver baseUri;
	final MediaDetail detail;
	final MediaDetailParser resolver;
	
	Mp4360UrlListener(MediaDetailParser context, MediaDetailParser resolver, RedirectResolver baseUri, MediaDetail detail)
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
		detail.streamSource.putUrl(VideoQuality.mp4_360, url);
	}
}
