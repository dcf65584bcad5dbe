package com.lanmetra.util.http;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.lanmetra.util.OfflineUrlUtil;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.params.HttpClientParams;

/**
 * Follows HTTP redirects with HEAD requests, within 30 seconds, and reports the final Uri.
 */
public class RedirectResolver extends AsyncTask<Uri, Integer, Uri> {

	// fields ======================================================
	private Handler handler = new Handler();
	private Runnable timeout;	
	private String userAgent;
	private ProgressHttpClient client;
	private ResolveListener listener;
	boolean finished = false;
	
	// methods =====================================================
	public RedirectResolver(String userAgent) {
		this(userAgent, null);
	}
	
	public RedirectResolver(String userAgent, ResolveListener listener) {
		this.listener = listener;		
		Log.d("HttpRedirectResolver", "setting user agent for redirect resolver to " + userAgent);
		this.userAgent = userAgent;
		client = new ProgressHttpClient();
	}

	/**
	 * Appends the location of a redirect and returns a full url string from it. Otherwise
	 * it returns null if there is no redirect.
	 * 
	 * @param schemeAndHost
	 * @param location
	 * @return
	 */
	private String resolveLocation(String schemeAndHost, Header location) {
		String result = null;
		if(location != null &&
		   !schemeAndHost.endsWith(location.getValue())) {
			String loc = location.getValue();
			if(!schemeAndHost.endsWith(loc)) {
				// check to see if we're a redirect relative to our domain
				// and return the concatenated string with the scheme and host
				// ex: schemeAndHost = "http://media.example" and
				//     redirect.getValue() = "/forward?..." then
				//     the result will be "http://media.example/forward?..."
				result = loc.startsWith("/") ? 
						 schemeAndHost + loc :
						 loc;					
			}
		}
		return result;
	}
	
	private Header fetchLocationHeader(HttpHead request) {
		Header locationHeader = null;
		try {
			HttpResponse response = client.execute(request);
			locationHeader = response.getFirstHeader("location");
		} catch(Exception e) {
			Log.e("HttpRedirectResolver", e.toString());			
		}
		return locationHeader;
	}
	
	private void clearState() {
		userAgent = null;
		client = null;
		listener = null;
		handler = null;
		timeout = null;		
	}
	
	private Runnable createTimeout() {
		return new TimeoutRunnable(this, this);
	}
	
	private Uri followRedirects(Uri uri) {
		Log.d("HttpRedirectResolver", "resolving uri: " + uri);
		Uri currentUri = uri;
		finished = false;
		
		// cancel the resolution if it takes too long
		timeout = createTimeout();
		// The Handler posts to the thread that constructed this resolver, 30000 ms from now.
		handler.postDelayed(timeout, 30000);
		
		// Loops while a lookup finds a new location; currentUri keeps the last one found, so with
		// no redirect the input comes back.
		while(uri != null) {
			
			if(isCancelled()) {
				return null;
			} else {
				try {
					uri = lookupRedirect(uri);
				} catch(Exception e) {
					// stop processing the redirect
					
					Log.e("HttpRedirectResolver", "could not get redirect for uri: " + uri, e);
					return null;
				}
				
				// push forward the current uri if we have one
				if(uri != null) {
					Log.d("HttpRedirectResolver", "found redirect: " + uri);
					currentUri = uri;
				}
			}
		}
		
		// Lets a pending TimeoutRunnable see the work is done and skip cancelling.
		finished = true;
		return isCancelled() ? 
			   null :
			   currentUri;
	}
	
	private Uri lookupRedirect(Uri uri) {
		
		Log.d("HttpRedirectResolver", "Attempting to get redirect location for " + uri.toString());
		
		Uri redirectUri = null;
		
		// rtsp urls are used directly without a redirect lookup
		if(uri.getScheme().equals("rtsp")) {
			Log.d("HttpRedirectResolver", "Uri is an RTSP url so we don't do a redirect lookup");			
		} else {
			HttpHead request = new HttpHead(uri.toString());
			if(userAgent != null)
				request.setHeader("User-Agent", userAgent);
			
			// Automatic redirects are off so the Location header of each hop is visible here.
			HttpClientParams.setRedirecting(request.getParams(), false); 
			// Any request failure gives a null header, ending the chain at the current URI.
			Header location = fetchLocationHeader(request);
			
			String nextLocation = resolveLocation(schemeAndHost(uri), location);
			
			Log.d("HttpRedirectResolver", 
				  "If the value: \"" + nextLocation +
				  "\" is not null then we have a redirect.  Otherwise " +
				  uri.toString() + " is the final url.");
			
			if(nextLocation != null)
				redirectUri = Uri.parse(nextLocation);			
		}
		
		return redirectUri;
	}
	
	private String schemeAndHost(Uri uri) {
		// The port stays, so that a relative redirect goes back to the same server
		return String.format("%s://%s", uri.getScheme(), uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort());
	}
	
	// interfaces ==================================================
	// to the clients of this class...
	public Uri resolve(Uri uri) {
		Uri resolved = followRedirects(uri);
		Log.d("HttpRedirectResolver", "Url resolved to: " + resolved);
		return resolved;
	}
	
	// to the subclasses...
	protected Uri resolveInBackground(Uri... uris) {
		Uri redirect = null;
		// An empty argument list resolves to null.
		if(uris.length == 0)
			redirect = null;
		else if(uris.length > 1)
			// check to see if we have more than 1
			throw new IllegalStateException("only one uri can be processed at a time");
		else {
			// get the url to check
			redirect = uris[0];
			
			// Offline URLs are returned unchanged without any network request.
			if(!OfflineUrlUtil.isOfflineUrl(redirect.toString()))
			    redirect = followRedirects(redirect);
		}
		return redirect;
	}	
	
	protected void deliverResult(Uri resolved) {
		Log.d("HttpRedirectResolver", "Url resolved to: " + resolved);
		if(listener != null)
			listener.onResolved(resolved);
		// Releases the client, listener and handler once the result has been delivered.
		clearState();
	}
	
	// to Android...
	@Override
	protected Uri doInBackground(Uri... params) {
		return resolveInBackground(params);
	}

	/**
	 * A cancelled AsyncTask skips onPostExecute, so a timed-out resolution never reaches the
	 * listener.
	 */
	@Override
	protected void onPostExecute(Uri result) {
		deliverResult(result);
	}	
}
