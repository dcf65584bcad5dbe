/*
 * Base callback for a resolved Uri, which may be null; the default does nothing.
 */
package com.lanmetra.util.http;

import android.net.Uri;

public class ResolveListener {
	public void onResolved(Uri resolved) {}
}
