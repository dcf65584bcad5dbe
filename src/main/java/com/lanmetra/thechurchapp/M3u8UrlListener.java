/*
 * SAX end-of-text callback used while a media detail document is parsed. It fills the HLS entry of
 * the detail's stream source, which MediaDetail.getStreamUrl and isPlayable consult later.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.http.RedirectResolver;
import com.lanmetra.util.VideoQuality;

import java.net.URL;

/**
 * Resolves the element text against baseUri through the parser's resolveUrl and stores it under
 * the m3u8_320 quality of the item's stream source.
 */
class M3u8UrlListener implements EndTextElementListener
{
	final MediaDetailParser context;
	final RedirectResolver baseUri;
	final MediaDetail detail;
	final MediaDetailParser resolver;
	
	M3u8UrlListener(MediaDetailParser context, MediaDetailParser resolver, RedirectResolver baseUri, MediaDetail detail)
	{
		this.context=context;
		this.resolver=resolver;
		this.baseUri=baseUri;
		this.detail=detail;
	}

	@Override
	public void end(String body)
	{
		// resolveUrl is called on resolver rather than on context. Both are passed in separately
		// and may be the same parser.
		URL url=this.resolver.resolveUrl(baseUri, body);
		// Each call uses the fixed key m3u8_320, so a second such element in one detail writes to
		// the same key again.
		detail.streamSource.putUrl(VideoQuality.m3u8_320, url);
	}
}
