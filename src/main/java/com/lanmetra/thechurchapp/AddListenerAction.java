/*
 * Action that DownloadManager.addListener applies to each tracked download to register one
 * listener on it.
 */
package com.lanmetra.thechurchapp;

class AddListenerAction extends DownloadAction {
	
	final DownloadManager manager;
	final DownloadListener listener;

	AddListenerAction(DownloadManager manager, DownloadListener listener) {
		super(manager);
		this.manager = manager;
		this.listener = listener;
	}
		
	@Override
	public void apply(Download download) {
		download.addListener(this.listener);
	}
	
}
