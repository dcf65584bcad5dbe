/*
 * Converts lists and maps of AudioTrack to and from a single XML document with an audioTracks
 * root, and hands each entry to AudioTrack.serialize or AudioTrack.deserialize. Reading parses the
 * whole document with XmlUtil, turns each audioTrack element back into a standalone string,
 * deserializes it, and skips entries that fail.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import com.lanmetra.util.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AudioTrackStore 
{
    /**
     * The declaration is prepended so that the node's text reads as a complete document for
     * AudioTrack.deserialize; null or empty text yields null.
     */
    private static AudioTrack parseTrack(Node node) {
	String xml = XmlUtil.nodeToString(node);	
	AudioTrack track = null;
	
	if (xml != null && xml.length() > 0) {
	    xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml;
	    track = AudioTrack.deserialize(xml);
	}
	
	return track;
    }
    
    public static String serializeTracks(ArrayList tracks){
	StringBuffer xml = new StringBuffer();
	xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	// The root is audioTracks; on reading, getElementsByTagName("audioTrack") matches only the
	// inner elements because tag names must match exactly.
	xml.append("<").append("audioTrack").append("s>");
	
	for(int i=0; i<tracks.size(); i++) {
	    AudioTrack track = (AudioTrack) tracks.get(i);
	    String serializedTrack = AudioTrack.serialize(track);
	    // Each track's own declaration is stripped so that the combined document has only the one
	    // at its start.
	    serializedTrack = serializedTrack.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
	    xml.append(serializedTrack);
	}
	
	xml.append("</").append("audioTrack").append("s>");
	return xml.toString();
    }
    
    public static String serializeTrackMap(HashMap trackMap) {
	ArrayList tracks = new ArrayList(trackMap.values()); 
	return serializeTracks(tracks);
    }
    
    /**
     * Keys tracks by audio URL string; when two tracks share a URL, the later one in document
     * order replaces the earlier.
     */
    public static HashMap deserializeTrackMap(String xml) {
	HashMap tracks = new HashMap();
	ArrayList deserializedTracks = deserializeTracks(xml);
	for (int i = 0; i < deserializedTracks.size(); i++) {
	    AudioTrack track = (AudioTrack)deserializedTracks.get(i);
	    if (track != null) {
		String key = track.getAudioUrlString();
		tracks.put(key, track);
	    }
	}
	
	Log.d("AudioTrackStore", String.format("Returning %d deserialized tracks in hash map", tracks.size()));
	
	return tracks;
    }
    
    public static ArrayList deserializeTracks(String xml) {
	ArrayList tracks = new ArrayList();
	Document doc = parseDocument(xml);
	// A parse failure yields an empty list rather than an exception, because parseDocument logs
	// the error and returns null.
	if (doc == null) {
	    Log.d("AudioTrackStore", "There are no audio tracks to deserialize");
	} else {
	    NodeList trackNodes = doc.getElementsByTagName("audioTrack");
	    for (int i=0; i<trackNodes.getLength(); i++) {
		Node trackNode = trackNodes.item(i);
		AudioTrack track = parseTrack(trackNode);
		if (track != null)
		    tracks.add(track);
	    }
	}
	
	return tracks;
    }
    
    private static Document parseDocument(String xml) {
	Document doc = null;
	
	try {
	    doc = XmlUtil.parseXml(xml);
	} catch (Exception e) {
	    Log.e("AudioTrackStore", e.toString());
	}
	
	return doc;
    }
}
