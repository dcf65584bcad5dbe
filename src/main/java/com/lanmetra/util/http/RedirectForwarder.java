package com.lanmetra.util.http;

import android.net.Uri;

/**
 * Executes the loader with the final URL once redirect resolution completes.
 */
class RedirectForwarder extends ResolveListener {
	
	RedirectForwarder(ContentLoader outer, ContentLoader loader) {
		this.outer = outer;
		this.loader = loader;
	}
	
	@Override
	public void onResolved(Uri redirect) {
		// fetch the actual content; a failed resolution gives no URL, and the loader reports the error
		loader.execute(redirect == null ? null : redirect.toString());
	}

	final ContentLoader outer;
	final ContentLoader loader;	
  }
