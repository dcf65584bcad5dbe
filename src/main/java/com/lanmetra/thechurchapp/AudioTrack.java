/*
 * Holds one audio item's metadata and its playback and download state, and converts it to and from
 * a flat XML form whose element texts are URL-encoded. serialize writes each field as a child of
 * audioTrack plus an alternativeRows list. deserialize attaches one SAX listener per child element
 * so that each listener fills a fresh instance. AudioTrackDownloadManager keys tracks by the audio
 * URL string, and getLocalFilePath asks that manager for a file path the first time one is needed.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AudioTrack
{
    public String title, artist;
    /**
     * Untyped list of String rows; serialize writes each entry and writes a null entry as an empty
     * string.
     */
    public List alternativeRows;
    public URL albumArtUrl;
    URL audioUrl;
    /**
     * serialize does not write duration, so a track read back by deserialize has duration 0.
     */
    public double duration;
    public int lastPlayedPosition = 0;
    public boolean downloadable = true;
    /**
     * Cached local path; getLocalFilePath fills it from AudioTrackDownloadManager while it is
     * null.
     */
    String downloadedFilePath;
    
    public static AudioTrack deserialize(String xml) {
	AudioTrack audioTrack = new AudioTrack();
		
	// Rows collect in this local list and reach the track only after Xml.parse returns without
	// error.
	final ArrayList alternativeRows = new ArrayList();
	
	RootElement root = new RootElement("audioTrack");
	// requireChild makes alternativeRows mandatory: XML without it fails to parse, and deserialize
	// then returns null.
	Element alternativeRowsElement = root.requireChild("alternativeRows");
	root.getChild("title").setEndTextElementListener(new TitleListener(audioTrack));
	root.getChild("artist").setEndTextElementListener(new ArtistListener(audioTrack));
	root.getChild("albumArtUrl").setEndTextElementListener(new AlbumArtUrlListener(audioTrack));
	root.getChild("audioUrl").setEndTextElementListener(new AudioUrlListener(audioTrack));
	root.getChild("downloadedFilePath").setEndTextElementListener(new DownloadedFilePathListener(audioTrack));
	root.getChild("lastPlayedPosition").setEndTextElementListener(new LastPlayedPositionListener(audioTrack));
	root.getChild("downloadable").setEndTextElementListener(new DownloadableListener(audioTrack));
	alternativeRowsElement.getChild("alternativeRow").setEndTextElementListener(new AlternativeRowListener(alternativeRows));
	
	try {
	    Xml.parse(xml, root.getContentHandler());
	    audioTrack.alternativeRows = alternativeRows;
	} catch (Exception e) {
	    // Any parse failure, including one thrown by a listener such as a non-numeric
	    // lastPlayedPosition, discards the partly filled track and yields null.
	    Log.d("AudioTrack", "Deserialize Error: " + e);
	    audioTrack = null;
	}
	
	return audioTrack;
    }
    
    
    /**
     * Builds the XML by hand and URL-encodes each value so that markup characters cannot break the
     * document; for example the title "A & B" is written as A+%26+B, and TitleListener decodes it
     * back.
     */
    public static String serialize(AudioTrack track) {
	StringBuffer xml = new StringBuffer();
	
	// Null fields become empty strings so that every element is present; a null title or artist
	// therefore reads back as an empty string, not null.
	String title = track.title == null ? "" : track.title; 
	String artist = track.artist == null ? "" : track.artist;
	String albumArtUrl = track.albumArtUrl == null ? "" : track.albumArtUrl.toString();  
	String audioUrl = track.audioUrl == null ? "" : track.audioUrl.toString();
	String downloadedFilePath = track.downloadedFilePath == null ? "" : track.downloadedFilePath;
	String lastPlayedPosition = Integer.toString(track.lastPlayedPosition);
	String downloadable = Boolean.toString(track.downloadable);
	
	xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	xml.append("<").append("audioTrack").append(">");
	xml.append("<title>").append(URLEncoder.encode(title)).append("</title>");
	xml.append("<artist>").append(URLEncoder.encode(artist)).append("</artist>");
	xml.append("<albumArtUrl>").append(URLEncoder.encode(albumArtUrl)).append("</albumArtUrl>");
	xml.append("<audioUrl>").append(URLEncoder.encode(audioUrl)).append("</audioUrl>");
	xml.append("<downloadedFilePath>").append(URLEncoder.encode(downloadedFilePath)).append("</downloadedFilePath>");
	xml.append("<lastPlayedPosition>").append(URLEncoder.encode(lastPlayedPosition)).append("</lastPlayedPosition>");
	xml.append("<downloadable>").append(URLEncoder.encode(downloadable)).append("</downloadable>");
	
	xml.append("<alternativeRows>");
	// A null list writes an empty alternativeRows element, which still meets the required child
	// that deserialize checks for.
	for (int i = 0; track.alternativeRows != null && i < track.alternativeRows.size(); i++) {
	    String alternativeRow = (String)track.alternativeRows.get(i);
	    if (alternativeRow == null)
		alternativeRow = "";
	    xml.append("<alternativeRow>").append(URLEncoder.encode(alternativeRow)).append("</alternativeRow>");
	}
	xml.append("</alternativeRows>");
	xml.append("</").append("audioTrack").append(">");
	return xml.toString();
    }
    
    
    
    /**
     * Shallow copy: the alternativeRows list is shared with the original, so changing the list
     * through one track changes it for the other.
     */
    public AudioTrack copy() {
	AudioTrack at = new AudioTrack();
	at.title = title;
	at.artist = artist;
	at.alternativeRows = alternativeRows;
	at.albumArtUrl = albumArtUrl;
	at.audioUrl = audioUrl;
	at.duration = duration;
	at.downloadedFilePath = downloadedFilePath;
	at.lastPlayedPosition = lastPlayedPosition;
	at.downloadable = this.downloadable;
	
	return at;
    }
    
    public void setAudioUrl(URL audioUrl) {
	this.audioUrl = audioUrl;
    }
    
    public void clear() {
	title = null;
	artist = null;
	alternativeRows = null;
	albumArtUrl = null;
	audioUrl = null;
	duration = 0;
	downloadedFilePath = null;
	lastPlayedPosition = 0;
	downloadable = true;
    }
    
    public String getAudioUrlString() {
	return audioUrl == null ? null : audioUrl.toString();
    }
    
    /**
     * Compares the string forms of the audio URLs. Returns false when this track has no URL, and
     * also when the other has none, because equals(null) is false.
     */
    public boolean isSameAudioUrl(AudioTrack audioTrack) {
	if (this.audioUrl == null) 
	    return false;
	String thisString = this.getAudioUrlString(); 
	String passedString = audioTrack.getAudioUrlString();
	return thisString.equals(passedString);
    }
    
    /**
     * When no path is cached, this stores whatever the manager returns, which may be null; a null
     * result means the lookup runs again on the next call. The path is returned only if the
     * manager reports that the file exists, otherwise null.
     */
    public String getLocalFilePath() {
	if (downloadedFilePath == null)
	    downloadedFilePath = AudioTrackDownloadManager.getInstance().getLocalPath(this);
	
	if (AudioTrackDownloadManager.getInstance().fileExists(downloadedFilePath))
	    return downloadedFilePath;
	else
	    return null;
    }
    
    public void setDownloadedFilePath(String path) {
	this.downloadedFilePath = path;
    }
}
