/*
 * Base for per-download operations; apply does nothing unless a subclass overrides it.
 */
package com.lanmetra.thechurchapp;

class DownloadAction {

	final DownloadManager manager;
	
	DownloadAction(DownloadManager manager) {
		this.manager = manager;
	}
	
	public void apply(Download d) {}
	
}
