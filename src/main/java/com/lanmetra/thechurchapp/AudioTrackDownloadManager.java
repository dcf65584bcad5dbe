/*
 * Singleton that tracks downloaded audio files in an in-memory map from each track's audio URL
 * string to its AudioTrack. It persists that map in shared preferences as Base64 of the XML built
 * by AudioTrackStore. Construction restores the map, drops entries whose files are gone, and
 * merges tracks saved under an older one-key-per-file scheme. The inherited download callbacks
 * cast their payload to AudioTrack and forward it to the typed handlers; completion records the
 * track and saves state.
 */
package com.lanmetra.thechurchapp;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.lanmetra.util.AppInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AudioTrackDownloadManager extends DownloadManager {
    private static AudioTrackDownloadManager instance = null;
    
    private HashMap tracks;
    
    private AudioTrackDownloadManager() {
	getCacheDirectory(AudioTrack.class).lastModified();
	tracks  = new HashMap();
	restoreState();
    }
    
    /**
     * Lazily builds the instance under a class lock, so concurrent first calls create only one;
     * the constructor reads preferences, so the first call does that work.
     */
    public static AudioTrackDownloadManager getInstance() {
	synchronized (AudioTrackDownloadManager.class) {
	    if (instance == null)
		instance = new AudioTrackDownloadManager();
	}
	
	return instance;
    }
    
    /**
     * Does nothing for a null or empty path or for a file that does not exist.
     */
    private void deleteFile(String downloadedFilePath) {
	if (downloadedFilePath == null || downloadedFilePath.equals(""))
	    return;
	else {
	    File track = new File (downloadedFilePath);
	    if (track.exists())
		track.delete();
	}
    }
    
    /**
     * Tracks with the same audio URL share one entry, and a track without a URL uses the null key,
     * which HashMap allows.
     */
    private String getKey(AudioTrack track) {
	return track.getAudioUrlString();
    }
    
    private void removeTrack(AudioTrack track) {
	if (track != null) {
	    String key = getKey(track);
	    tracks.remove(key);
	}
    }
    
    /**
     * Returns the file names in the AudioTrack cache directory, or an empty list when File.list
     * returns null because the directory cannot be listed.
     */
    private List listTrackFiles() {
	File downloadDir = getCacheDirectory(AudioTrack.class); 
	return downloadDir.list() == null ? new ArrayList() : Arrays.asList(downloadDir.list());
    }
    
    /**
     * Replaces any track already stored under the same audio URL and persists the whole map at
     * once.
     */
    private void addTrack(AudioTrack track) {
	if (track != null) {
	    String key = getKey(track);
	    tracks.put(key, track);
	    saveState();
	}
    }
    
    private SharedPreferences.Editor getEditor() {
	SharedPreferences prefs = TheChurchApp.getPreferences();
	return prefs.edit();
    }
    
    /**
     * Drops entries whose expected download file is missing. Stale tracks are gathered first and
     * removed in a second pass, because removing from the map while iterating its values view
     * would throw ConcurrentModificationException. State is saved only when at least one track was
     * removed.
     */
    private void removeStaleTracks() {
	Collection tracks = this.tracks.values();
	Iterator it = tracks.iterator();
	ArrayList inactiveTracks = new ArrayList();
	
	while (it.hasNext()) {
	    AudioTrack eachTrack = (AudioTrack)it.next();
	    if (eachTrack != null && !fileExists(Download.getDownloadPath(AudioTrack.class, eachTrack.getAudioUrlString()))) {
		inactiveTracks.add(eachTrack);
	    }
	}
	
	if (inactiveTracks.size() > 0) {
	    Iterator inactive = inactiveTracks.iterator();
	    
	    while (inactive.hasNext()) {
		AudioTrack eachTrack = (AudioTrack)inactive.next();
		removeTrack(eachTrack);
	    }
	    
	    saveState();
	}
    }
    
    private void restoreState() {
	SharedPreferences prefs = TheChurchApp.getPreferences();
	String storedTracks = prefs.getString("AudioTrackDownloadManager", null);
	
	// When nothing was stored, tracks keeps the empty map created by the constructor.
	if (storedTracks != null) {
	    // Reverses saveState: Base64-decodes the stored value and builds the string with the
	    // platform default charset, matching the getBytes() call used when saving.
	    String decodedTracks = new String(Base64.decode(storedTracks, Base64.DEFAULT));
	    tracks = AudioTrackStore.deserializeTrackMap(decodedTracks);
	    removeStaleTracks();
	}
	
	Log.d("AudioTrackDownloadManager", String.format("There were %d tracks restored from saved state.", tracks.size()));
	// Tracks from the older per-file keys are merged after the current state, so when both hold
	// the same URL the older entry replaces the current one, and the merged map is saved
	// immediately.
	HashMap deprecatedTracks = restoreDeprecatedState();
	
	if (deprecatedTracks != null && deprecatedTracks.size() > 0) {
	    Log.d("AudioTrackDownloadManager", String.format("There were %d tracks restored from deprecated saved state.", deprecatedTracks.size()));
	    this.tracks.putAll(deprecatedTracks);
	    saveState();
	}
    }
    
    // Reads tracks stored under one preference key per downloaded file and removes those keys.
    private HashMap restoreDeprecatedState() {
	// Each per-file key combines the app key with a cache file name. The key is removed whether or
	// not a value was found, so each old entry is migrated at most once, and the removal is
	// committed once per file inside the loop.
	SharedPreferences prefs = TheChurchApp.getPreferences();
	SharedPreferences.Editor edit = prefs.edit();
	HashMap tracks  = new HashMap();
	List tracksList = listTrackFiles();
	
	for (int i = 0; i < tracksList.size(); i++) {
	    String eachTrackFile = (String) tracksList.get(i);
	    String trackKey = String.format("%s_DOWNLOADED_AUDIO_TRACK_%s", AppInstance.getCurrentInstance().getAppKey(), eachTrackFile);
	    String trackString = prefs.getString(trackKey, null);
	    
	    if (trackString != null) {
		String decodedTrackString = new String(Base64.decode(trackString, Base64.DEFAULT));
		AudioTrack eachTrack = AudioTrack.deserialize(decodedTrackString);
		if (eachTrack != null)
		    tracks.put(getKey(eachTrack), eachTrack);
	    }
	    
	    edit.remove(trackKey);
	    edit.commit();
	}
	
	return tracks;
    }
    
    /**
     * Matches by audio URL only, through findTrack.
     */
    public boolean contains(AudioTrack eachTrack) {
	return findTrack(eachTrack) != null;
    }

    public void onDownloadProgress(AudioTrack track, double progress, double total, String fileName) {
	
    }

    public void onDownloadBytes(AudioTrack track, long read, long contentLength) {
	
    }

    /**
     * A failed download only drops its in-progress record; the track map is left as it is.
     */
    public void onDownloadError(AudioTrack track, Exception e) {
	removeDownload(track.getAudioUrlString());
    }

    /**
     * Stores the finished path on the track, records the track in the map, which saves state, and
     * then clears the download record.
     */
    public void onDownloadComplete(AudioTrack track, String filePath) {
	track.setDownloadedFilePath(filePath);
	String trackKey = track.getAudioUrlString();
	addTrack(track);
	removeDownload(trackKey);
    }

    @Override
    public void onStart(Object obj) {
	stopDownload((AudioTrack)obj);
    }

    @Override
    public void onProgress(Object obj, double progress, double total, String fileName) {
	onDownloadProgress((AudioTrack)obj, progress, total, fileName);
    }

    @Override
    public void onByteProgress(Object obj, long read, long contentLength) {
	onDownloadBytes((AudioTrack)obj, read, contentLength);
    }

    @Override
    public void onError(Object obj, Exception e) {
	onDownloadError((AudioTrack)obj, e);
    }

    @Override
    public void onComplete(Object obj, String filePath) {
	onDownloadComplete((AudioTrack)obj, filePath);
    }

    /**
     * Returns false without starting anything when the track or the listener is null; otherwise
     * the audio URL string serves as the download key, the same key that getKey uses.
     */
    public boolean download(AudioTrack useTrack, DownloadListener listener) {
	boolean ret = false;
	
	if (useTrack != null && listener != null) {
	    ret = download(useTrack.getAudioUrlString(), useTrack, listener);
	}
	
	return ret;
    }

    public AudioTrack findTrack(AudioTrack track) {
	String key = getKey(track);
	return (AudioTrack) tracks.get(key);
    }

    public boolean hasTracks() {
	return tracks.size() > 0;
    }

    public List getTracks() {
	return new ArrayList(tracks.values());
    }

    /**
     * getLocalFilePath returns null for a missing file, and deleteFile ignores null. The map entry
     * is removed and saved before the track's cached path is cleared.
     */
    public void deleteTrack(AudioTrack track) {
	deleteFile(track.getLocalFilePath());
	removeTrack(track);
	saveState();
	track.setDownloadedFilePath(null);
    }

    public void stopDownload(AudioTrack track) {
	removeDownload(track.getAudioUrlString());
    }
    
    public boolean hasDownloads() {
	return listDownloadedFiles().size() > 0;
    }
    
    /**
     * Returns a path only for tracks already in the map, computed from the stored track's audio
     * URL rather than from its recorded downloadedFilePath.
     */
    public String getLocalPath(AudioTrack track) {
	AudioTrack downloadedTrack = findTrack(track);
	return downloadedTrack != null ? Download.getDownloadPath(AudioTrack.class, downloadedTrack.getAudioUrlString()) : null;    
    }
    
    public List listDownloadedFiles() {
	return getDownloads(AudioTrack.class);
    }

    /**
     * Rewrites the whole map under one preference key on each call; commit writes synchronously.
     */
    public void saveState() {
	Log.d("AudioTrackDownloadManager", String.format("saveState: There are %d tracks being saved to current saved state.", tracks.size()));
	String serializedTracks = AudioTrackStore.serializeTrackMap(this.tracks);
	SharedPreferences.Editor edit = getEditor();
	String encodedTracks = Base64.encodeToString(serializedTracks.getBytes(), Base64.DEFAULT);
	edit.putString("AudioTrackDownloadManager", encodedTracks);
	edit.commit();
    }
}
