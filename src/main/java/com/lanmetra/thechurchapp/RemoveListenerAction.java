/*
 * Action that DownloadManager.removeListener applies to each tracked download, unregistering one
 * listener from it by the same key used to add it.
 */
package com.lanmetra.thechurchapp;

class RemoveListenerAction extends DownloadAction {
	
	final DownloadManager manager;
	final DownloadListener listener;

	RemoveListenerAction(DownloadManager manager, DownloadListener listener) {
		super(manager);
		this.manager = manager;
		this.listener = listener;
	}
		
	@Override
	public void apply(Download download) {
		download.removeListener(this.listener);
	}
	
}
