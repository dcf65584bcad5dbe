/*
 * The redirect resolver posts this with a 30 second delay. When it runs, it cancels that resolver
 * with interruption unless the resolver has already set its finished flag.
 */
package com.lanmetra.util.http;

import android.util.Log;

class TimeoutRunnable implements Runnable {
	
	TimeoutRunnable(RedirectResolver owner, RedirectResolver resolver) {
		this.owner = owner;
		this.resolver = resolver;
	}
	
	@Override
	public void run() {
		if(!resolver.finished) {
			Log.d("HttpRedirectResolver", "Attempting to resolve the url redirect took to long");
			resolver.cancel(true);    			
		}
	}

	final RedirectResolver owner;
	final RedirectResolver resolver;
}
