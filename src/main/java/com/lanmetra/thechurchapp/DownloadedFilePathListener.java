/*
 * Restores the cached local file path from the decoded element text. An empty element, which
 * serialize writes for a null path, becomes an empty string rather than null.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import java.net.URLDecoder;

final class DownloadedFilePathListener implements EndTextElementListener 
{
    final AudioTrack track;
    
    DownloadedFilePathListener(AudioTrack track) {
	this.track = track;
    }
    
    @Override
    public void end (String body) {		
	track.downloadedFilePath = URLDecoder.decode(body);
    }
}
